/*
 * Protocol buffer lite classes for three security messages that declare no fields, plus a
 * one-value enum for the key type. Each message pairs an immutable instance with a Builder. A
 * parser built on AbstractParser reads a CodedInputStream through a private constructor that skips
 * every tag it meets, and Builder.build checks isInitialized before handing out the message. With
 * no fields, every instance serializes to zero bytes, always reports itself initialized, and
 * merging copies nothing. Each message has one shared default instance, made in a static block
 * with a constructor that reads no input.
 */
package com.galvitor.fs.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holds only nested types; the private constructor keeps it from being instantiated.
 */
public final class Security {
	private Security() {
	}

	/**
	 * No extensions are declared, so there is nothing to add to the registry.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * The ticket a caller's binding carries, as Rpc.getAuthenticatedTicket reads it on the server
	 * side. No field is read yet; unknown fields are skipped when parsing.
	 */
	public static final class Ticket extends GeneratedMessageLite implements TicketOrBuilder {
		/**
		 * The shared empty instance returned by getDefaultInstance and by both
		 * getDefaultInstanceForType methods; it is assigned in the static block below.
		 */
		private static final Ticket defaultInstance;
		/**
		 * -1 means not yet computed, 1 means initialized and 0 means not; isInitialized fills it
		 * on its first call.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * -1 until getSerializedSize first runs, then the cached size, which is always 0 for this
		 * message.
		 */
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		/**
		 * Used by Builder.buildPartial; the builder holds no field values, so none are carried
		 * over.
		 */
		private Ticket(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		/**
		 * Used only to make the default instance; the flag is ignored and nothing is read.
		 */
		private Ticket(boolean noInit) {
		}

		public static Ticket getDefaultInstance() {
			return defaultInstance;
		}

		public Ticket getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Each parse creates a new Ticket through the stream constructor below; parseFrom and the
		 * Builder's stream merge both end up here.
		 */
		public static Parser<Ticket> PARSER = new AbstractParser<Ticket>() {
			public Security.Ticket parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Security.Ticket(input, extensionRegistry);
			}
		};

		/**
		 * Reads tags until the input ends; since no field number is known here, every tag goes to
		 * parseUnknownField, which skips that field's bytes.
		 */
		private Ticket(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						// readTag returns 0 at the end of the input, which stops the loop.
						case 0:
							done = true;
							break;
						default:
							// parseUnknownField returns false on an end-group tag, which ends this
							// message when it was read as a group.
							if (!this.parseUnknownField(input, extensionRegistry, tag)) {
								done = true;
							}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly read message, so a caller such as Builder.mergeFrom can
				// still get it from the exception.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O failures are rethrown as InvalidProtocolBufferException with the same
				// text, which keeps the parser's declared exception type.
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike.
				this.makeExtensionsImmutable();
			}

		}

		public Parser<Ticket> getParserForType() {
			return PARSER;
		}

		/**
		 * There are no required fields, so the first call stores 1 and every call returns true.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		/**
		 * Only fills the size cache; with no fields there is nothing to write, so an encoded
		 * Ticket is empty.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
		}

		/**
		 * The first call stores 0, as there are no fields to count; later calls return the cached
		 * value.
		 */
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

		/**
		 * Throws InvalidProtocolBufferException on malformed input; an empty array gives a Ticket
		 * with no unknown fields.
		 */
		public static Ticket parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static Ticket.Builder newBuilder() {
			return Ticket.Builder.create();
		}

		public Ticket.Builder newBuilderForType() {
			return newBuilder();
		}

		public static Ticket.Builder newBuilder(Ticket prototype) {
			// mergeFrom copies nothing, so this builder matches one from newBuilder().
			return newBuilder().mergeFrom(prototype);
		}

		public Ticket.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// Built without parsing or a builder; the argument only selects the constructor.
			defaultInstance = new Ticket(true);
		}

		/**
		 * The mutable side of Ticket; with no fields it keeps no state of its own, and each build
		 * gives a new, empty Ticket.
		 */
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
				// Copies through buildPartial, which skips the isInitialized check.
				return create().mergeFrom(this.buildPartial());
			}

			public Ticket getDefaultInstanceForType() {
				return Ticket.getDefaultInstance();
			}

			public Ticket build() {
				Ticket result = this.buildPartial();
				// A new Ticket always reports itself initialized, so the exception branch is never
				// taken.
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			public Ticket buildPartial() {
				return new Ticket(this);
			}

			/**
			 * There are no fields to copy, so merging leaves the builder unchanged.
			 */
			public Ticket.Builder mergeFrom(Ticket other) {
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses a message from the stream and merges it in; on a parse error, the partly read
			 * message taken from the exception is still merged in the finally block before the
			 * exception propagates.
			 */
			public Ticket.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				Ticket parsedMessage = null;

				try {
					parsedMessage = Ticket.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// The exception may carry no unfinished message, hence the null check in the
					// finally block.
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

	/**
	 * The read-side view shared by Ticket and its Builder; it adds no accessors, since there are
	 * no fields.
	 */
	public interface TicketOrBuilder extends MessageLiteOrBuilder {
	}

	/**
	 * Protobuf enum. The key a binding is secured with.
	 */
	public static enum ServerKeyType implements Internal.EnumLite {
		/**
		 * The only constant; its wire number is 0.
		 */
		ServerKey(0, 0);

		public static final int ServerKey_VALUE = 0;
		/**
		 * Lets the protobuf runtime turn a wire number into a constant; it defers to valueOf, so
		 * unknown numbers map to null.
		 */
		private static Internal.EnumLiteMap<ServerKeyType> internalValueMap = new Internal.EnumLiteMap<ServerKeyType>() {
			public ServerKeyType findValueByNumber(int number) {
				return ServerKeyType.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		public static ServerKeyType valueOf(int value) {
			// Any number but 0 yields null rather than an exception, so callers must handle a key
			// type they do not know.
			switch (value) {
				case 0:
					return ServerKey;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<ServerKeyType> internalGetValueMap() {
			return internalValueMap;
		}

		/**
		 * Stores the wire number that getNumber returns.
		 */
		private ServerKeyType(int index, int value) {
			this.value = value;
		}
	}

	/**
	 * The caller's credentials, sent with CLDB requests. No field is read yet.
	 */
	public static final class CredentialsMsg extends GeneratedMessageLite implements CredentialsMsgOrBuilder {
		/**
		 * The empty CredentialsMsg that a default-instance lookup returns; FSRpcUtilsTest passes
		 * it as the caller's credentials.
		 */
		private static final CredentialsMsg defaultInstance;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private CredentialsMsg(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private CredentialsMsg(boolean noInit) {
		}

		public static CredentialsMsg getDefaultInstance() {
			return defaultInstance;
		}

		public CredentialsMsg getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<CredentialsMsg> PARSER = new AbstractParser<CredentialsMsg>() {
			public Security.CredentialsMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Security.CredentialsMsg(input, extensionRegistry);
			}
		};

		/**
		 * Same skipping loop as Ticket: every tag but 0 is read past by parseUnknownField, and an
		 * end-group tag also stops it.
		 */
		private CredentialsMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
				// The partly read message travels with the exception, so Builder.mergeFrom can
				// still merge it.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				// Runs whether or not parsing failed.
				this.makeExtensionsImmutable();
			}

		}

		public Parser<CredentialsMsg> getParserForType() {
			return PARSER;
		}

		/**
		 * Caches 1 on the first call; with no required fields the result is always true.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		/**
		 * Only computes the size, which is 0, so nothing reaches the stream.
		 */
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

		/**
		 * Unlike Ticket, this message has no byte-array parseFrom; callers parse through PARSER.
		 */
		public static CredentialsMsg.Builder newBuilder() {
			return CredentialsMsg.Builder.create();
		}

		public CredentialsMsg.Builder newBuilderForType() {
			return newBuilder();
		}

		public static CredentialsMsg.Builder newBuilder(CredentialsMsg prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public CredentialsMsg.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// The default instance never goes through a parser or a builder.
			defaultInstance = new CredentialsMsg(true);
		}

		/**
		 * Keeps no field state; build and buildPartial each return a new, empty CredentialsMsg.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<CredentialsMsg, CredentialsMsg.Builder> implements CredentialsMsgOrBuilder {
			private Builder() {
			}

			private static CredentialsMsg.Builder create() {
				return new CredentialsMsg.Builder();
			}

			public CredentialsMsg.Builder clear() {
				super.clear();
				return this;
			}

			public CredentialsMsg.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public CredentialsMsg getDefaultInstanceForType() {
				return CredentialsMsg.getDefaultInstance();
			}

			/**
			 * result.isInitialized() is always true here, so build never throws.
			 */
			public CredentialsMsg build() {
				CredentialsMsg result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			public CredentialsMsg buildPartial() {
				CredentialsMsg result = new CredentialsMsg(this);
				return result;
			}

			/**
			 * Nothing to copy, so the builder is returned unchanged.
			 */
			public CredentialsMsg.Builder mergeFrom(CredentialsMsg other) {
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * On a parse error, the unfinished message, when the exception has one, is merged in
			 * the finally block before the exception is rethrown.
			 */
			public CredentialsMsg.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				CredentialsMsg parsedMessage = null;

				try {
					parsedMessage = CredentialsMsg.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (CredentialsMsg)e.getUnfinishedMessage();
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

	/**
	 * Shared by CredentialsMsg and its Builder; it declares no accessors.
	 */
	public interface CredentialsMsgOrBuilder extends MessageLiteOrBuilder {
	}

	/**
	 * A ticket and its session key for a cluster. No field is read yet.
	 */
	public static final class TicketAndKey extends GeneratedMessageLite implements TicketAndKeyOrBuilder {
		/**
		 * The shared empty TicketAndKey, set in the static block.
		 */
		private static final TicketAndKey defaultInstance;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private TicketAndKey(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private TicketAndKey(boolean noInit) {
		}

		public static TicketAndKey getDefaultInstance() {
			return defaultInstance;
		}

		public TicketAndKey getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<TicketAndKey> PARSER = new AbstractParser<TicketAndKey>() {
			public Security.TicketAndKey parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Security.TicketAndKey(input, extensionRegistry);
			}
		};

		/**
		 * Skips each field it meets, as there are none to keep; tag 0 or an end-group tag ends the
		 * loop.
		 */
		private TicketAndKey(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
				// Wraps a plain IOException so every parse failure has the parser's exception type
				// and still carries the partial message.
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				this.makeExtensionsImmutable();
			}

		}

		public Parser<TicketAndKey> getParserForType() {
			return PARSER;
		}

		/**
		 * There are no required fields, so this memoizes 1 and returns true.
		 */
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

		/**
		 * Always 0 after the first call; -1 only marks "not yet computed".
		 */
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

		/**
		 * Like CredentialsMsg, TicketAndKey has no byte-array parseFrom of its own.
		 */
		public static TicketAndKey.Builder newBuilder() {
			return TicketAndKey.Builder.create();
		}

		public TicketAndKey.Builder newBuilderForType() {
			return newBuilder();
		}

		public static TicketAndKey.Builder newBuilder(TicketAndKey prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public TicketAndKey.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// Made with the no-input constructor, so it holds no unknown fields.
			defaultInstance = new TicketAndKey(true);
		}

		/**
		 * Holds no field state; each build gives a fresh empty TicketAndKey.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<TicketAndKey, TicketAndKey.Builder> implements TicketAndKeyOrBuilder {
			private Builder() {
			}

			private static TicketAndKey.Builder create() {
				return new TicketAndKey.Builder();
			}

			public TicketAndKey.Builder clear() {
				super.clear();
				return this;
			}

			public TicketAndKey.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public TicketAndKey getDefaultInstanceForType() {
				return TicketAndKey.getDefaultInstance();
			}

			public TicketAndKey build() {
				TicketAndKey result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			public TicketAndKey buildPartial() {
				TicketAndKey result = new TicketAndKey(this);
				return result;
			}

			/**
			 * There are no fields, so merging changes nothing.
			 */
			public TicketAndKey.Builder mergeFrom(TicketAndKey other) {
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * The merge in finally runs before any parse exception propagates, and is skipped when
			 * no message could be recovered.
			 */
			public TicketAndKey.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				TicketAndKey parsedMessage = null;

				try {
					parsedMessage = TicketAndKey.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (TicketAndKey)e.getUnfinishedMessage();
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

	/**
	 * Shared view of TicketAndKey and its Builder, with no accessors.
	 */
	public interface TicketAndKeyOrBuilder extends MessageLiteOrBuilder {
	}
}
