package com.galvitor.fs.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Security {
	private Security() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * The ticket a caller's binding carries, as Rpc.getAuthenticatedTicket reads it on the server
	 * side. No field is read yet; unknown fields are skipped when parsing.
	 */
	public static final class Ticket extends GeneratedMessageLite implements TicketOrBuilder {
		private static final Ticket defaultInstance;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private Ticket(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private Ticket(boolean noInit) {
		}

		public static Ticket getDefaultInstance() {
			return defaultInstance;
		}

		public Ticket getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<Ticket> PARSER = new AbstractParser<Ticket>() {
			public Security.Ticket parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Security.Ticket(input, extensionRegistry);
			}
		};

		private Ticket(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default:
							if (!this.parseUnknownField(input, extensionRegistry, tag)) {
								done = true;
							}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				this.makeExtensionsImmutable();
			}

		}

		public Parser<Ticket> getParserForType() {
			return PARSER;
		}

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
		}

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				this.memoizedSerializedSize = size;
				return size;
			}
		}

		public static Ticket parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return (Ticket)PARSER.parseFrom(data);
		}

		public static Ticket.Builder newBuilder() {
			return Ticket.Builder.create();
		}

		public Ticket.Builder newBuilderForType() {
			return newBuilder();
		}

		public static Ticket.Builder newBuilder(Ticket prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Ticket.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			defaultInstance = new Ticket(true);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<Ticket, Ticket.Builder> implements TicketOrBuilder {
			private Builder() {
			}

			private static Ticket.Builder create() {
				return new Ticket.Builder();
			}

			public Ticket.Builder clear() {
				super.clear();
				return this;
			}

			public Ticket.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public Ticket getDefaultInstanceForType() {
				return Ticket.getDefaultInstance();
			}

			public Ticket build() {
				Ticket result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			public Ticket buildPartial() {
				return new Ticket(this);
			}

			public Ticket.Builder mergeFrom(Ticket other) {
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Ticket.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				Ticket parsedMessage = null;

				try {
					parsedMessage = (Ticket)Ticket.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Ticket)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}
		}
	}

	public interface TicketOrBuilder extends MessageLiteOrBuilder {
	}
}
