/*
 * Wire messages and enums for talking to the CLDB through the protobuf lite runtime. A lookup
 * request carries container ids and credentials, and its response carries a status and one
 * ContainerInfo per container, each with a master server and other servers. A fail request names a
 * server for a container, and its response carries the container's new state. Each message cannot
 * be changed once built: a Builder collects fields, buildPartial hands its values and lists to a
 * new message, and mergeFrom combines messages field by field. Parsing reads tags until tag 0 or
 * until parseUnknownField returns false, and each message caches its serialized size and its
 * initialized check.
 */
package com.galvitor.fs.cldb.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Security;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the nested types only; the private constructor keeps it from being instantiated.
 */
public final class CLDBProto {
	private CLDBProto() {
	}

	/**
	 * Does nothing, because none of the messages below declares an extension, so there is nothing
	 * to add to the registry.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Protobuf enum. Each number is a bit position in a cluster ACL mask.
	 */
	public static enum ClusterActions implements Internal.EnumLite {
		/**
		 * The first argument is the constant's position and the constructor drops it; the second
		 * is the wire number. Numbers 1 to 3 have no constant, so valueOf returns null for them.
		 */
		CLUSTER_READ_ONLY(0, 0),
		CLUSTER_START_STOP_SERVICES(1, 4),
		CLUSTER_CREATE_VOLUMES(2, 5),
		CLUSTER_ADMIN(3, 6),
		CLUSTER_FULL_CONTROL(4, 7);

		/**
		 * The wire numbers as compile-time constants, usable without the enum; each matches the
		 * second constructor argument above.
		 */
		public static final int CLUSTER_READ_ONLY_VALUE = 0;
		public static final int CLUSTER_START_STOP_SERVICES_VALUE = 4;
		public static final int CLUSTER_CREATE_VOLUMES_VALUE = 5;
		public static final int CLUSTER_ADMIN_VALUE = 6;
		public static final int CLUSTER_FULL_CONTROL_VALUE = 7;
		/**
		 * Lets the protobuf runtime turn a wire number back into a constant. It defers to valueOf,
		 * so a number with no constant maps to null.
		 */
		private static Internal.EnumLiteMap<ClusterActions> internalValueMap = new Internal.EnumLiteMap<ClusterActions>() {
			public ClusterActions findValueByNumber(int number) {
				return ClusterActions.valueOf(number);
			}
		};
		private final int value;

		/**
		 * Returns the wire number, not the ordinal: CLUSTER_ADMIN gives 6 although it is the
		 * fourth constant.
		 */
		public final int getNumber() {
			return this.value;
		}

		/**
		 * Maps a wire number to its constant. Any number without one, for example 1 or -1, gives
		 * null, so callers must check the result before using it.
		 */
		public static ClusterActions valueOf(int value) {
			switch (value) {
				case 0:
					return CLUSTER_READ_ONLY;
				case 4:
					return CLUSTER_START_STOP_SERVICES;
				case 5:
					return CLUSTER_CREATE_VOLUMES;
				case 6:
					return CLUSTER_ADMIN;
				case 7:
					return CLUSTER_FULL_CONTROL;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<ClusterActions> internalGetValueMap() {
			return internalValueMap;
		}

		/**
		 * The index argument is stored nowhere; ordinal() already gives the position.
		 */
		private ClusterActions(int index, int value) {
			this.value = value;
		}
	}

	/**
	 * Protobuf enum. The kind of object an ACL belongs to.
	 */
	public static enum SecureObjectType implements Internal.EnumLite {
		/**
		 * Numbering starts at 1, so valueOf(0) returns null.
		 */
		OBJECT_TYPE_CLUSTER(0, 1),
		OBJECT_TYPE_VOLUME(1, 2);

		public static final int OBJECT_TYPE_CLUSTER_VALUE = 1;
		public static final int OBJECT_TYPE_VOLUME_VALUE = 2;
		private static Internal.EnumLiteMap<SecureObjectType> internalValueMap = new Internal.EnumLiteMap<SecureObjectType>() {
			public SecureObjectType findValueByNumber(int number) {
				return SecureObjectType.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		/**
		 * Returns null for 0 and for every number other than 1 and 2.
		 */
		public static SecureObjectType valueOf(int value) {
			switch (value) {
				case 1:
					return OBJECT_TYPE_CLUSTER;
				case 2:
					return OBJECT_TYPE_VOLUME;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<SecureObjectType> internalGetValueMap() {
			return internalValueMap;
		}

		private SecureObjectType(int index, int value) {
			this.value = value;
		}
	}

	/**
	 * Protobuf enum. The CLDB program's procedures.
	 */
	public static enum CLDBProg implements Internal.EnumLite {
		/**
		 * Procedure numbers start at 1. getNumber gives the number, not the position, so
		 * ContainerOnFileServerFailProc is 2 although its position is 1.
		 */
		ContainerLookupProc(0, 1),
		ContainerOnFileServerFailProc(1, 2);

		public static final int ContainerLookupProc_VALUE = 1;
		public static final int ContainerOnFileServerFailProc_VALUE = 2;
		private static Internal.EnumLiteMap<CLDBProg> internalValueMap = new Internal.EnumLiteMap<CLDBProg>() {
			public CLDBProg findValueByNumber(int number) {
				return CLDBProg.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		/**
		 * Any number other than 1 or 2 gives null.
		 */
		public static CLDBProg valueOf(int value) {
			switch (value) {
				case 1:
					return ContainerLookupProc;
				case 2:
					return ContainerOnFileServerFailProc;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<CLDBProg> internalGetValueMap() {
			return internalValueMap;
		}

		private CLDBProg(int index, int value) {
			this.value = value;
		}
	}

	/**
	 * Where a container lives: its master server and its other (replica) servers.
	 */
	public static final class ContainerInfo extends GeneratedMessageLite {
		/**
		 * The shared empty message, made in the static block below. mergeFrom and mergeContainer
		 * compare against it by identity to skip work.
		 */
		private static final ContainerInfo defaultInstance;
		/**
		 * Bit 1 records that field 1 (mServer) was read or set. The server list needs no bit,
		 * because its size already shows whether it is present.
		 */
		private int bitField0_;
		public static final int M_SERVER_FIELD_NUMBER = 1;
		private Common.Server mServer_;
		/**
		 * A tag is the field number shifted left by three, ORed with the wire type. So field 2
		 * sent as a length-delimited message has tag (2 << 3) | 2 = 18, and field 1 has tag 10.
		 */
		public static final int A_SERVERS_FIELD_NUMBER = 2;
		private List<Common.Server> aServers_;
		/**
		 * -1 until isInitialized first runs; after that, 1 stands for true and 0 for false.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * -1 until getSerializedSize first computes the size. A built message does not change, so
		 * the cached value stays correct.
		 */
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		/**
		 * Used by buildPartial, which then copies the builder's fields straight into the new
		 * message.
		 */
		private ContainerInfo(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		/**
		 * Makes the default instance without initFields; the static block calls initFields right
		 * afterwards.
		 */
		private ContainerInfo(boolean noInit) {
		}

		public static ContainerInfo getDefaultInstance() {
			return defaultInstance;
		}

		public ContainerInfo getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Every parse of a ContainerInfo goes through this parser and so through the reading
		 * constructor. That includes ContainerInfo records nested inside the responses below.
		 */
		public static Parser<ContainerInfo> PARSER = new AbstractParser<ContainerInfo>() {
			public CLDBProto.ContainerInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new CLDBProto.ContainerInfo(input, extensionRegistry);
			}
		};

		/**
		 * Reads one message off the stream, starting from defaults set by initFields.
		 * mutable_bitField0_ bit 2 marks that aServers_ was replaced by a fresh ArrayList during
		 * this parse, which tells the finally block to freeze it.
		 */
		private ContainerInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();
			int mutable_bitField0_ = 0;

			try {
				boolean done = false;

				while (!done) {
					// readTag returns 0 at the end of the input or of the enclosing length limit,
					// and that ends the loop.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Tag 10 is field 1, length-delimited. If mServer has already appeared,
						// the new copy is merged into the earlier one instead of replacing it, so
						// fields set only in the first copy survive.
						case 10:
							Common.Server.Builder mServerBuilder = null;
							if ((this.bitField0_ & 1) == 1) {
								mServerBuilder = this.mServer_.toBuilder();
							}

							this.mServer_ = input.readMessage(Common.Server.PARSER, extensionRegistry);
							if (mServerBuilder != null) {
								mServerBuilder.mergeFrom(this.mServer_);
								this.mServer_ = mServerBuilder.buildPartial();
							}

							this.bitField0_ |= 1;
							break;
						// Tag 18 is field 2, and each occurrence appends one server in wire order.
						// The list is allocated on the first occurrence, so a message with no
						// aServers keeps the shared empty list.
						case 18:
							if ((mutable_bitField0_ & 2) != 2) {
								this.aServers_ = new ArrayList<Common.Server>();
								mutable_bitField0_ |= 2;
							}

							this.aServers_.add(input.readMessage(Common.Server.PARSER, extensionRegistry));
							break;
						// Unknown tags go to parseUnknownField. It returns false on an end-group
						// tag, and that stops the loop.
						default:
							if (!this.parseUnknownField(input, extensionRegistry, tag)) {
								done = true;
							}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the fields read so far, so Builder.mergeFrom can keep them while the
				// error propagates.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Any other I/O failure is rethrown as InvalidProtocolBufferException with the
				// same message, so callers of PARSER see a single exception type.
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so even an unfinished message hands out a
				// list that cannot be changed.
				if ((mutable_bitField0_ & 2) == 2) {
					this.aServers_ = Collections.unmodifiableList(this.aServers_);
				}

				this.makeExtensionsImmutable();
			}

		}

		public Parser<ContainerInfo> getParserForType() {
			return PARSER;
		}

		/**
		 * True once field 1 was read or set. When it is false, getMServer still returns the
		 * default Server.
		 */
		public boolean hasMServer() {
			return (this.bitField0_ & 1) == 1;
		}

		public Common.Server getMServer() {
			return this.mServer_;
		}

		/**
		 * The list returned cannot be modified: it is either frozen after parsing, frozen by
		 * buildPartial, shared from another such message, or the shared empty list.
		 */
		public List<Common.Server> getAServersList() {
			return this.aServers_;
		}

		public int getAServersCount() {
			return this.aServers_.size();
		}

		/**
		 * Throws IndexOutOfBoundsException for any index outside 0 to getAServersCount() - 1.
		 */
		public Common.Server getAServers(int index) {
			return this.aServers_.get(index);
		}

		/**
		 * Sets each field to its default. The reading constructor calls it first, and the static
		 * block calls it once on the default instance.
		 */
		private void initFields() {
			this.mServer_ = Common.Server.getDefaultInstance();
			this.aServers_ = Collections.emptyList();
		}

		/**
		 * This message has no required field, so the check can only pass; the answer is still
		 * cached in memoizedIsInitialized.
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
		 * getSerializedSize runs first so that the sizes of this message and of every nested
		 * server are cached before writing. writeMessage puts each nested message's length ahead
		 * of its bytes and reads that length from the cache. mServer is written only when its bit
		 * is set, followed by one tag 18 record per server.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeMessage(1, this.mServer_);
			}

			for (int i = 0; i < this.aServers_.size(); i++) {
				output.writeMessage(2, this.aServers_.get(i));
			}

		}

		/**
		 * Adds up tag, length prefix and body for each present field. Example: an mServer of 10
		 * bytes and two servers of 6 bytes each give (1 + 1 + 10) + 2 * (1 + 1 + 6) = 28.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeMessageSize(1, this.mServer_);
				}

				for (int i = 0; i < this.aServers_.size(); i++) {
					size += CodedOutputStream.computeMessageSize(2, this.aServers_.get(i));
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		/**
		 * A fresh builder with every field at its default and no bits set.
		 */
		public static ContainerInfo.Builder newBuilder() {
			return ContainerInfo.Builder.create();
		}

		public ContainerInfo.Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * A builder holding the prototype's fields. Its server list is shared with the prototype
		 * until the builder next adds to it, and is copied at that point.
		 */
		public static ContainerInfo.Builder newBuilder(ContainerInfo prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public ContainerInfo.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// Built once when the class loads. Its bitField0_ stays 0, so hasMServer is false, and
			// it holds the default Server and an empty list.
			defaultInstance = new ContainerInfo(true);
			defaultInstance.initFields();
		}

		/**
		 * Builder bit 1 means mServer was set. Bit 2 means aServers_ is a private ArrayList that
		 * this builder may change; without bit 2 the list may be shared with a message and must be
		 * copied before any add.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<ContainerInfo, ContainerInfo.Builder> {
			private int bitField0_;
			private Common.Server mServer_ = Common.Server.getDefaultInstance();
			private List<Common.Server> aServers_ = Collections.emptyList();

			private Builder() {
			}

			private static ContainerInfo.Builder create() {
				return new ContainerInfo.Builder();
			}

			/**
			 * Resets both fields and their bits. -2 and -3 are ~1 and ~2 in two's complement, so
			 * each AND clears one bit and keeps the rest.
			 */
			public ContainerInfo.Builder clear() {
				super.clear();
				this.mServer_ = Common.Server.getDefaultInstance();
				this.bitField0_ &= -2;
				this.aServers_ = Collections.emptyList();
				this.bitField0_ &= -3;
				return this;
			}

			/**
			 * Copies through buildPartial, which freezes this builder's list. The clone shares the
			 * frozen list and copies it on its first add, so neither builder sees the other's
			 * later adds.
			 */
			public ContainerInfo.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public ContainerInfo getDefaultInstanceForType() {
				return ContainerInfo.getDefaultInstance();
			}

			/**
			 * buildPartial followed by the required-field check; ContainerInfo has no required
			 * field for that check to fail on.
			 */
			public ContainerInfo build() {
				ContainerInfo result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Hands the builder's values to a new message. The list is wrapped as unmodifiable and
			 * bit 2 is cleared, so message and builder share one frozen list and the builder
			 * copies it before any later add. Only bit 1 (mServer set) carries over into the
			 * message.
			 */
			public ContainerInfo buildPartial() {
				ContainerInfo result = new ContainerInfo(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				result.mServer_ = this.mServer_;
				if ((this.bitField0_ & 2) == 2) {
					this.aServers_ = Collections.unmodifiableList(this.aServers_);
					this.bitField0_ &= -3;
				}

				result.aServers_ = this.aServers_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * A set mServer in other is merged field by field into this builder's mServer, and
			 * other's servers are appended after this builder's own. If this builder has no
			 * servers, other's list is taken as it is instead of being copied, and bit 2 is
			 * cleared so a later add copies it.
			 */
			public ContainerInfo.Builder mergeFrom(ContainerInfo other) {
				// The default instance has nothing set, so merging it would change nothing; the
				// identity check skips that work.
				if (other == ContainerInfo.getDefaultInstance()) {
					return this;
				}

				if (other.hasMServer()) {
					this.mergeMServer(other.getMServer());
				}

				if (!other.aServers_.isEmpty()) {
					if (this.aServers_.isEmpty()) {
						this.aServers_ = other.aServers_;
						this.bitField0_ &= -3;
					} else {
						this.ensureAServersIsMutable();
						this.aServers_.addAll(other.aServers_);
					}
				}

				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses a message and merges it in. If parsing fails, the part read so far is taken
			 * from the exception and merged by the finally block before the exception leaves, so
			 * the builder keeps every field read before the error.
			 */
			public ContainerInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				ContainerInfo parsedMessage = null;

				try {
					parsedMessage = ContainerInfo.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ContainerInfo)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			public ContainerInfo.Builder setMServer(Common.Server value) {
				if (value == null) {
					throw new NullPointerException();
				}

				this.mServer_ = value;
				this.bitField0_ |= 1;
				return this;
			}

			/**
			 * If mServer is already set to something other than the default, value is merged into
			 * it field by field; otherwise value simply replaces it. Either way bit 1 ends up set.
			 */
			public ContainerInfo.Builder mergeMServer(Common.Server value) {
				if ((this.bitField0_ & 1) == 1 && this.mServer_ != Common.Server.getDefaultInstance()) {
					this.mServer_ = Common.Server.newBuilder(this.mServer_).mergeFrom(value).buildPartial();
				} else {
					this.mServer_ = value;
				}

				this.bitField0_ |= 1;
				return this;
			}

			/**
			 * Copies the list into an ArrayList the first time this builder needs to change it, so
			 * a list shared with a message is never changed in place.
			 */
			private void ensureAServersIsMutable() {
				if ((this.bitField0_ & 2) != 2) {
					this.aServers_ = new ArrayList<Common.Server>(this.aServers_);
					this.bitField0_ |= 2;
				}

			}

			/**
			 * Appends one server; null is refused with NullPointerException before the list is
			 * touched.
			 */
			public ContainerInfo.Builder addAServers(Common.Server value) {
				if (value == null) {
					throw new NullPointerException();
				}

				this.ensureAServersIsMutable();
				this.aServers_.add(value);
				return this;
			}
		}
	}

	/**
	 * Asks where several containers live, in one call, and carries the caller's credentials. Ids
	 * are uint32 on the wire and are written one tag per id rather than packed, but the reader
	 * accepts both forms.
	 */
	public static final class ContainerLookupRequest extends GeneratedMessageLite {
		private static final ContainerLookupRequest defaultInstance;
		/**
		 * Bit 1 records that creds were read or set; the id list has no bit.
		 */
		private int bitField0_;
		public static final int CONTAINER_ID_FIELD_NUMBER = 1;
		private List<Integer> containerId_;
		public static final int CREDS_FIELD_NUMBER = 2;
		private Security.CredentialsMsg creds_;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private ContainerLookupRequest(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private ContainerLookupRequest(boolean noInit) {
		}

		public static ContainerLookupRequest getDefaultInstance() {
			return defaultInstance;
		}

		public ContainerLookupRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<ContainerLookupRequest> PARSER = new AbstractParser<ContainerLookupRequest>() {
			public CLDBProto.ContainerLookupRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new CLDBProto.ContainerLookupRequest(input, extensionRegistry);
			}
		};

		/**
		 * mutable_bitField0_ bit 1 marks that containerId_ was replaced by a fresh list during
		 * this parse, which tells the finally block to freeze it.
		 */
		private ContainerLookupRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();
			int mutable_bitField0_ = 0;

			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Tag 8 is field 1 as a single varint, one id per tag. readUInt32 returns
						// a Java int, so ids above 2147483647 come back negative.
						case 8:
							if ((mutable_bitField0_ & 1) != 1) {
								this.containerId_ = new ArrayList<Integer>();
								mutable_bitField0_ |= 1;
							}

							this.containerId_.add(input.readUInt32());
							break;
						// Tag 10 is field 1 packed: a byte length, then the varints back to back.
						// pushLimit bounds reading to that length so the loop below stops at its
						// end, and popLimit restores the outer limit. Example: a length of 3
						// followed by 1 (one byte) and 300 (two bytes) yields the ids 1 and 300.
						case 10:
							int limit = input.pushLimit(input.readRawVarint32());
							// A list is made only when the packed run is not empty, so an empty
							// run leaves the shared empty list in place.
							if ((mutable_bitField0_ & 1) != 1 && input.getBytesUntilLimit() > 0) {
								this.containerId_ = new ArrayList<Integer>();
								mutable_bitField0_ |= 1;
							}

							while (input.getBytesUntilLimit() > 0) {
								this.containerId_.add(input.readUInt32());
							}

							input.popLimit(limit);
							break;
						// Tag 18 is field 2. A second creds record is merged into the first
						// instead of replacing it.
						case 18:
							Security.CredentialsMsg.Builder credsBuilder = null;
							if ((this.bitField0_ & 1) == 1) {
								credsBuilder = this.creds_.toBuilder();
							}

							this.creds_ = input.readMessage(Security.CredentialsMsg.PARSER, extensionRegistry);
							if (credsBuilder != null) {
								credsBuilder.mergeFrom(this.creds_);
								this.creds_ = credsBuilder.buildPartial();
							}

							this.bitField0_ |= 1;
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
				// Freezes the ids even when parsing failed part way, because the unfinished
				// message attached to the exception hands out this same list.
				if ((mutable_bitField0_ & 1) == 1) {
					this.containerId_ = Collections.unmodifiableList(this.containerId_);
				}

				this.makeExtensionsImmutable();
			}

		}

		public Parser<ContainerLookupRequest> getParserForType() {
			return PARSER;
		}

		/**
		 * Unmodifiable, and holds boxed Integers that getContainerId unboxes.
		 */
		public List<Integer> getContainerIdList() {
			return this.containerId_;
		}

		public int getContainerIdCount() {
			return this.containerId_.size();
		}

		public int getContainerId(int index) {
			return this.containerId_.get(index);
		}

		public boolean hasCreds() {
			return (this.bitField0_ & 1) == 1;
		}

		public Security.CredentialsMsg getCreds() {
			return this.creds_;
		}

		private void initFields() {
			this.containerId_ = Collections.emptyList();
			this.creds_ = Security.CredentialsMsg.getDefaultInstance();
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

		/**
		 * Each id goes out as its own tag 8 record in list order, followed by creds if set.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			for (int i = 0; i < this.containerId_.size(); i++) {
				output.writeUInt32(1, this.containerId_.get(i));
			}

			if ((this.bitField0_ & 1) == 1) {
				output.writeMessage(2, this.creds_);
			}

		}

		/**
		 * Unpacked ids cost one tag byte each plus their varint. Example: ids 1 and 300 give
		 * dataSize 1 + 2 = 3 and size 3 + 1 * 2 = 5 before creds. computeUInt32SizeNoTag treats
		 * the int as unsigned, so a negative id takes five bytes.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				int dataSize = 0;
				for (int i = 0; i < this.containerId_.size(); i++) {
					dataSize += CodedOutputStream.computeUInt32SizeNoTag(this.containerId_.get(i));
				}

				size += dataSize + 1 * this.containerId_.size();

				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeMessageSize(2, this.creds_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		/**
		 * Parses the whole array as one message and throws InvalidProtocolBufferException if the
		 * bytes do not form a well-formed message.
		 */
		public static ContainerLookupRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ContainerLookupRequest.Builder newBuilder() {
			return ContainerLookupRequest.Builder.create();
		}

		public ContainerLookupRequest.Builder newBuilderForType() {
			return newBuilder();
		}

		public static ContainerLookupRequest.Builder newBuilder(ContainerLookupRequest prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public ContainerLookupRequest.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			defaultInstance = new ContainerLookupRequest(true);
			defaultInstance.initFields();
		}

		/**
		 * The builder's bit order differs from the message's. Builder bit 1 means containerId_ is
		 * a private ArrayList and builder bit 2 means creds were set; buildPartial moves builder
		 * bit 2 to message bit 1.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<ContainerLookupRequest, ContainerLookupRequest.Builder> {
			private int bitField0_;
			private List<Integer> containerId_ = Collections.emptyList();
			private Security.CredentialsMsg creds_ = Security.CredentialsMsg.getDefaultInstance();

			private Builder() {
			}

			private static ContainerLookupRequest.Builder create() {
				return new ContainerLookupRequest.Builder();
			}

			/**
			 * Clears the list bit with -2 (~1) and the creds bit with -3 (~2).
			 */
			public ContainerLookupRequest.Builder clear() {
				super.clear();
				this.containerId_ = Collections.emptyList();
				this.bitField0_ &= -2;
				this.creds_ = Security.CredentialsMsg.getDefaultInstance();
				this.bitField0_ &= -3;
				return this;
			}

			public ContainerLookupRequest.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public ContainerLookupRequest getDefaultInstanceForType() {
				return ContainerLookupRequest.getDefaultInstance();
			}

			public ContainerLookupRequest build() {
				ContainerLookupRequest result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Example of the bit move: a builder with creds set and ids added has bitField0_ 3.
			 * The list is frozen and bit 1 cleared, leaving 2. from_bitField0_, saved as 3
			 * beforehand, has bit 2 set, so the message gets bit 1 and hasCreds is true.
			 */
			public ContainerLookupRequest buildPartial() {
				ContainerLookupRequest result = new ContainerLookupRequest(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((this.bitField0_ & 1) == 1) {
					this.containerId_ = Collections.unmodifiableList(this.containerId_);
					this.bitField0_ &= -2;
				}

				result.containerId_ = this.containerId_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 1;
				}

				result.creds_ = this.creds_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Other's ids are appended after this builder's own, and duplicates are kept because
			 * addAll removes nothing. Set creds in other are merged into this builder's creds.
			 */
			public ContainerLookupRequest.Builder mergeFrom(ContainerLookupRequest other) {
				if (other == ContainerLookupRequest.getDefaultInstance()) {
					return this;
				}

				if (!other.containerId_.isEmpty()) {
					if (this.containerId_.isEmpty()) {
						this.containerId_ = other.containerId_;
						this.bitField0_ &= -2;
					} else {
						this.ensureContainerIdIsMutable();
						this.containerId_.addAll(other.containerId_);
					}
				}

				if (other.hasCreds()) {
					this.mergeCreds(other.getCreds());
				}

				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Keeps whatever was read before a parse error, merging it in, and then rethrows the
			 * error.
			 */
			public ContainerLookupRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				ContainerLookupRequest parsedMessage = null;

				try {
					parsedMessage = ContainerLookupRequest.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ContainerLookupRequest)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			/**
			 * Copies into a private ArrayList on the first change; until then the list may be
			 * shared with a built message.
			 */
			private void ensureContainerIdIsMutable() {
				if ((this.bitField0_ & 1) != 1) {
					this.containerId_ = new ArrayList<Integer>(this.containerId_);
					this.bitField0_ |= 1;
				}

			}

			/**
			 * Takes a Java int, so an id above 2147483647 must be passed as its negative
			 * two's-complement form, which the wire treats as unsigned.
			 */
			public ContainerLookupRequest.Builder addContainerId(int value) {
				this.ensureContainerIdIsMutable();
				this.containerId_.add(value);
				return this;
			}

			public ContainerLookupRequest.Builder setCreds(Security.CredentialsMsg value) {
				if (value == null) {
					throw new NullPointerException();
				}

				this.creds_ = value;
				this.bitField0_ |= 2;
				return this;
			}

			/**
			 * Merges into the existing creds only when they were set and are not the shared
			 * default; otherwise value replaces them. Sets builder bit 2, which becomes hasCreds
			 * in the built message.
			 */
			public ContainerLookupRequest.Builder mergeCreds(Security.CredentialsMsg value) {
				if ((this.bitField0_ & 2) == 2 && this.creds_ != Security.CredentialsMsg.getDefaultInstance()) {
					this.creds_ = Security.CredentialsMsg.newBuilder(this.creds_).mergeFrom(value).buildPartial();
				} else {
					this.creds_ = value;
				}

				this.bitField0_ |= 2;
				return this;
			}
		}
	}

	/**
	 * One ContainerInfo per container id asked for, in order; status is an errno.
	 */
	public static final class ContainerLookupResponse extends GeneratedMessageLite {
		private static final ContainerLookupResponse defaultInstance;
		private int bitField0_;
		public static final int STATUS_FIELD_NUMBER = 1;
		/**
		 * Written only when hasStatus is true; getStatus returns 0 when the status is absent.
		 */
		private int status_;
		public static final int CONTAINERS_FIELD_NUMBER = 2;
		private List<ContainerInfo> containers_;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private ContainerLookupResponse(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private ContainerLookupResponse(boolean noInit) {
		}

		public static ContainerLookupResponse getDefaultInstance() {
			return defaultInstance;
		}

		public ContainerLookupResponse getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<ContainerLookupResponse> PARSER = new AbstractParser<ContainerLookupResponse>() {
			public CLDBProto.ContainerLookupResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new CLDBProto.ContainerLookupResponse(input, extensionRegistry);
			}
		};

		/**
		 * Same scheme as the other readers: bit 1 marks status as read, and mutable bit 2 marks a
		 * containers list made during this parse.
		 */
		private ContainerLookupResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();
			int mutable_bitField0_ = 0;

			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Tag 8 is field 1 as a varint. A later status overwrites an earlier one,
						// following protobuf's last-one-wins rule for scalars.
						case 8:
							this.bitField0_ |= 1;
							this.status_ = input.readInt32();
							break;
						// Tag 18 appends one ContainerInfo, parsed by ContainerInfo.PARSER
						// together with its nested servers.
						case 18:
							if ((mutable_bitField0_ & 2) != 2) {
								this.containers_ = new ArrayList<ContainerInfo>();
								mutable_bitField0_ |= 2;
							}

							this.containers_.add(input.readMessage(ContainerInfo.PARSER, extensionRegistry));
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
				// Freezes the list on success and on failure, as in the other readers.
				if ((mutable_bitField0_ & 2) == 2) {
					this.containers_ = Collections.unmodifiableList(this.containers_);
				}

				this.makeExtensionsImmutable();
			}

		}

		public Parser<ContainerLookupResponse> getParserForType() {
			return PARSER;
		}

		/**
		 * Tells an absent status apart from a status of 0, which getStatus alone cannot do.
		 */
		public boolean hasStatus() {
			return (this.bitField0_ & 1) == 1;
		}

		public int getStatus() {
			return this.status_;
		}

		public List<ContainerInfo> getContainersList() {
			return this.containers_;
		}

		public int getContainersCount() {
			return this.containers_.size();
		}

		/**
		 * Throws IndexOutOfBoundsException for an index outside 0 to getContainersCount() - 1.
		 */
		public ContainerInfo getContainers(int index) {
			return this.containers_.get(index);
		}

		private void initFields() {
			this.status_ = 0;
			this.containers_ = Collections.emptyList();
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

		/**
		 * status is written only when set, so a response without a status is absent on the wire
		 * rather than sent as 0.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeInt32(1, this.status_);
			}

			for (int i = 0; i < this.containers_.size(); i++) {
				output.writeMessage(2, this.containers_.get(i));
			}

		}

		/**
		 * computeInt32Size sign-extends a negative value to ten varint bytes. So a status of -1
		 * costs eleven bytes with its tag, while a status of 2 costs two.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeInt32Size(1, this.status_);
				}

				for (int i = 0; i < this.containers_.size(); i++) {
					size += CodedOutputStream.computeMessageSize(2, this.containers_.get(i));
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		/**
		 * Parses the whole array as one response and throws InvalidProtocolBufferException on
		 * malformed input.
		 */
		public static ContainerLookupResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ContainerLookupResponse.Builder newBuilder() {
			return ContainerLookupResponse.Builder.create();
		}

		public ContainerLookupResponse.Builder newBuilderForType() {
			return newBuilder();
		}

		public static ContainerLookupResponse.Builder newBuilder(ContainerLookupResponse prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public ContainerLookupResponse.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			defaultInstance = new ContainerLookupResponse(true);
			defaultInstance.initFields();
		}

		/**
		 * Builder bit 1 means status was set, and bit 2 means containers_ is a private list.
		 * buildPartial keeps bit 1 and drops bit 2 after freezing the list.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<ContainerLookupResponse, ContainerLookupResponse.Builder> {
			private int bitField0_;
			private int status_;
			private List<ContainerInfo> containers_ = Collections.emptyList();

			private Builder() {
			}

			private static ContainerLookupResponse.Builder create() {
				return new ContainerLookupResponse.Builder();
			}

			/**
			 * -2 clears the status bit and -3 clears the list bit.
			 */
			public ContainerLookupResponse.Builder clear() {
				super.clear();
				this.status_ = 0;
				this.bitField0_ &= -2;
				this.containers_ = Collections.emptyList();
				this.bitField0_ &= -3;
				return this;
			}

			public ContainerLookupResponse.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public ContainerLookupResponse getDefaultInstanceForType() {
				return ContainerLookupResponse.getDefaultInstance();
			}

			public ContainerLookupResponse build() {
				ContainerLookupResponse result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * from_bitField0_ is read before the list bit is cleared, so the message's bits come
			 * from the builder's state as it was at the time of the call.
			 */
			public ContainerLookupResponse buildPartial() {
				ContainerLookupResponse result = new ContainerLookupResponse(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				result.status_ = this.status_;
				if ((this.bitField0_ & 2) == 2) {
					this.containers_ = Collections.unmodifiableList(this.containers_);
					this.bitField0_ &= -3;
				}

				result.containers_ = this.containers_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * A status set in other overwrites this builder's status. Other's containers are
			 * appended after this builder's, and taken as they are when this builder has none.
			 */
			public ContainerLookupResponse.Builder mergeFrom(ContainerLookupResponse other) {
				if (other == ContainerLookupResponse.getDefaultInstance()) {
					return this;
				}

				if (other.hasStatus()) {
					this.setStatus(other.getStatus());
				}

				if (!other.containers_.isEmpty()) {
					if (this.containers_.isEmpty()) {
						this.containers_ = other.containers_;
						this.bitField0_ &= -3;
					} else {
						this.ensureContainersIsMutable();
						this.containers_.addAll(other.containers_);
					}
				}

				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Merges a parsed response, including the part read before a failure, and then
			 * rethrows any error.
			 */
			public ContainerLookupResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				ContainerLookupResponse parsedMessage = null;

				try {
					parsedMessage = ContainerLookupResponse.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ContainerLookupResponse)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			/**
			 * Accepts any int, including negative values.
			 */
			public ContainerLookupResponse.Builder setStatus(int value) {
				this.status_ = value;
				this.bitField0_ |= 1;
				return this;
			}

			/**
			 * Copies the list on the first change, so a list shared with a built message is never
			 * changed.
			 */
			private void ensureContainersIsMutable() {
				if ((this.bitField0_ & 2) != 2) {
					this.containers_ = new ArrayList<ContainerInfo>(this.containers_);
					this.bitField0_ |= 2;
				}

			}

			/**
			 * Appends one container; null is refused with NullPointerException before the list is
			 * touched.
			 */
			public ContainerLookupResponse.Builder addContainers(ContainerInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}

				this.ensureContainersIsMutable();
				this.containers_.add(value);
				return this;
			}
		}
	}

	/**
	 * Tells the CLDB that the server serverId did not answer for the container.
	 */
	public static final class ContainerOnFileServerFailRequest extends GeneratedMessageLite {
		private static final ContainerOnFileServerFailRequest defaultInstance;
		/**
		 * Bits 1, 2 and 4 record that containerId, serverId and creds were set. The builder uses
		 * the same bits, so buildPartial copies them one for one.
		 */
		private int bitField0_;
		public static final int CONTAINER_ID_FIELD_NUMBER = 1;
		private int containerId_;
		public static final int SERVER_ID_FIELD_NUMBER = 2;
		private long serverId_;
		public static final int CREDS_FIELD_NUMBER = 3;
		private Security.CredentialsMsg creds_;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private ContainerOnFileServerFailRequest(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private ContainerOnFileServerFailRequest(boolean noInit) {
		}

		public static ContainerOnFileServerFailRequest getDefaultInstance() {
			return defaultInstance;
		}

		public ContainerOnFileServerFailRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<ContainerOnFileServerFailRequest> PARSER = new AbstractParser<ContainerOnFileServerFailRequest>() {
			public CLDBProto.ContainerOnFileServerFailRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new CLDBProto.ContainerOnFileServerFailRequest(input, extensionRegistry);
			}
		};

		/**
		 * There is no repeated field, so no mutable bits are needed and the finally block has no
		 * list to freeze.
		 */
		private ContainerOnFileServerFailRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();

			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Tag 8 is field 1 as a varint: a uint32 read into an int, so values above
						// 2147483647 come back negative.
						case 8:
							this.bitField0_ |= 1;
							this.containerId_ = input.readUInt32();
							break;
						// Tag 16 is field 2 as a varint, (2 << 3) | 0. A uint64 of 2^63 or more
						// reads back as a negative Java long.
						case 16:
							this.bitField0_ |= 2;
							this.serverId_ = input.readUInt64();
							break;
						// Tag 26 is field 3, length-delimited, (3 << 3) | 2. A repeated creds
						// record is merged into the earlier one.
						case 26:
							Security.CredentialsMsg.Builder credsBuilder = null;
							if ((this.bitField0_ & 4) == 4) {
								credsBuilder = this.creds_.toBuilder();
							}

							this.creds_ = input.readMessage(Security.CredentialsMsg.PARSER, extensionRegistry);
							if (credsBuilder != null) {
								credsBuilder.mergeFrom(this.creds_);
								this.creds_ = credsBuilder.buildPartial();
							}

							this.bitField0_ |= 4;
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

		public Parser<ContainerOnFileServerFailRequest> getParserForType() {
			return PARSER;
		}

		/**
		 * Each has method reads one bit. When a bit is clear, the matching getter returns 0, 0 or
		 * the default credentials.
		 */
		public boolean hasContainerId() {
			return (this.bitField0_ & 1) == 1;
		}

		public int getContainerId() {
			return this.containerId_;
		}

		public boolean hasServerId() {
			return (this.bitField0_ & 2) == 2;
		}

		public long getServerId() {
			return this.serverId_;
		}

		public boolean hasCreds() {
			return (this.bitField0_ & 4) == 4;
		}

		public Security.CredentialsMsg getCreds() {
			return this.creds_;
		}

		private void initFields() {
			this.containerId_ = 0;
			this.serverId_ = 0L;
			this.creds_ = Security.CredentialsMsg.getDefaultInstance();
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

		/**
		 * Writes only the fields whose bits are set, in field number order.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeUInt32(1, this.containerId_);
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeUInt64(2, this.serverId_);
			}

			if ((this.bitField0_ & 4) == 4) {
				output.writeMessage(3, this.creds_);
			}

		}

		/**
		 * Example: containerId 5 and serverId 1000, without creds, give (1 + 1) + (1 + 2) = 5
		 * bytes, since 1000 needs two varint bytes.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeUInt32Size(1, this.containerId_);
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeUInt64Size(2, this.serverId_);
				}

				if ((this.bitField0_ & 4) == 4) {
					size += CodedOutputStream.computeMessageSize(3, this.creds_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		/**
		 * Parses the whole array as one request and throws InvalidProtocolBufferException on
		 * malformed input.
		 */
		public static ContainerOnFileServerFailRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ContainerOnFileServerFailRequest.Builder newBuilder() {
			return ContainerOnFileServerFailRequest.Builder.create();
		}

		public ContainerOnFileServerFailRequest.Builder newBuilderForType() {
			return newBuilder();
		}

		public static ContainerOnFileServerFailRequest.Builder newBuilder(ContainerOnFileServerFailRequest prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public ContainerOnFileServerFailRequest.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			defaultInstance = new ContainerOnFileServerFailRequest(true);
			defaultInstance.initFields();
		}

		/**
		 * Uses the same bits as the message: 1 for containerId, 2 for serverId, 4 for creds.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<ContainerOnFileServerFailRequest, ContainerOnFileServerFailRequest.Builder> {
			private int bitField0_;
			private int containerId_;
			private long serverId_;
			private Security.CredentialsMsg creds_ = Security.CredentialsMsg.getDefaultInstance();

			private Builder() {
			}

			private static ContainerOnFileServerFailRequest.Builder create() {
				return new ContainerOnFileServerFailRequest.Builder();
			}

			/**
			 * -2, -3 and -5 are ~1, ~2 and ~4, so each AND clears one field's bit.
			 */
			public ContainerOnFileServerFailRequest.Builder clear() {
				super.clear();
				this.containerId_ = 0;
				this.bitField0_ &= -2;
				this.serverId_ = 0L;
				this.bitField0_ &= -3;
				this.creds_ = Security.CredentialsMsg.getDefaultInstance();
				this.bitField0_ &= -5;
				return this;
			}

			public ContainerOnFileServerFailRequest.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public ContainerOnFileServerFailRequest getDefaultInstanceForType() {
				return ContainerOnFileServerFailRequest.getDefaultInstance();
			}

			public ContainerOnFileServerFailRequest build() {
				ContainerOnFileServerFailRequest result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Carries over each bit that is set and shares creds with the message. Nothing here is
			 * a list, so nothing needs freezing.
			 */
			public ContainerOnFileServerFailRequest buildPartial() {
				ContainerOnFileServerFailRequest result = new ContainerOnFileServerFailRequest(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				result.containerId_ = this.containerId_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 2;
				}

				result.serverId_ = this.serverId_;
				if ((from_bitField0_ & 4) == 4) {
					to_bitField0_ |= 4;
				}

				result.creds_ = this.creds_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Scalars set in other overwrite this builder's values; creds set in other are merged
			 * into this builder's creds.
			 */
			public ContainerOnFileServerFailRequest.Builder mergeFrom(ContainerOnFileServerFailRequest other) {
				if (other == ContainerOnFileServerFailRequest.getDefaultInstance()) {
					return this;
				}

				if (other.hasContainerId()) {
					this.setContainerId(other.getContainerId());
				}

				if (other.hasServerId()) {
					this.setServerId(other.getServerId());
				}

				if (other.hasCreds()) {
					this.mergeCreds(other.getCreds());
				}

				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Merges whatever was parsed, including the part read before a failure, and then
			 * rethrows any error.
			 */
			public ContainerOnFileServerFailRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				ContainerOnFileServerFailRequest parsedMessage = null;

				try {
					parsedMessage = ContainerOnFileServerFailRequest.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ContainerOnFileServerFailRequest)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			/**
			 * No range check; the int is sent as an unsigned varint.
			 */
			public ContainerOnFileServerFailRequest.Builder setContainerId(int value) {
				this.containerId_ = value;
				this.bitField0_ |= 1;
				return this;
			}

			public ContainerOnFileServerFailRequest.Builder setServerId(long value) {
				this.serverId_ = value;
				this.bitField0_ |= 2;
				return this;
			}

			public ContainerOnFileServerFailRequest.Builder setCreds(Security.CredentialsMsg value) {
				if (value == null) {
					throw new NullPointerException();
				}

				this.creds_ = value;
				this.bitField0_ |= 4;
				return this;
			}

			/**
			 * Merges into existing creds only when they were set and are not the shared default;
			 * otherwise value replaces them.
			 */
			public ContainerOnFileServerFailRequest.Builder mergeCreds(Security.CredentialsMsg value) {
				if ((this.bitField0_ & 4) == 4 && this.creds_ != Security.CredentialsMsg.getDefaultInstance()) {
					this.creds_ = Security.CredentialsMsg.newBuilder(this.creds_).mergeFrom(value).buildPartial();
				} else {
					this.creds_ = value;
				}

				this.bitField0_ |= 4;
				return this;
			}
		}
	}

	/**
	 * The container as it stands after the CLDB took the failure into account; status is an errno.
	 */
	public static final class ContainerOnFileServerFailResponse extends GeneratedMessageLite {
		private static final ContainerOnFileServerFailResponse defaultInstance;
		/**
		 * Bit 1 records status and bit 2 records container.
		 */
		private int bitField0_;
		public static final int STATUS_FIELD_NUMBER = 1;
		private int status_;
		public static final int CONTAINER_FIELD_NUMBER = 2;
		private ContainerInfo container_;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private ContainerOnFileServerFailResponse(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private ContainerOnFileServerFailResponse(boolean noInit) {
		}

		public static ContainerOnFileServerFailResponse getDefaultInstance() {
			return defaultInstance;
		}

		public ContainerOnFileServerFailResponse getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<ContainerOnFileServerFailResponse> PARSER = new AbstractParser<ContainerOnFileServerFailResponse>() {
			public CLDBProto.ContainerOnFileServerFailResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new CLDBProto.ContainerOnFileServerFailResponse(input, extensionRegistry);
			}
		};

		/**
		 * Reads status and container; the container goes through ContainerInfo.PARSER, so its
		 * nested lists come back frozen.
		 */
		private ContainerOnFileServerFailResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();

			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						case 8:
							this.bitField0_ |= 1;
							this.status_ = input.readInt32();
							break;
						// Tag 18 is field 2, a ContainerInfo. A second copy is merged into the
						// first: its servers are appended to the earlier ones and the two mServer
						// records are merged.
						case 18:
							ContainerInfo.Builder containerBuilder = null;
							if ((this.bitField0_ & 2) == 2) {
								containerBuilder = this.container_.toBuilder();
							}

							this.container_ = input.readMessage(ContainerInfo.PARSER, extensionRegistry);
							if (containerBuilder != null) {
								containerBuilder.mergeFrom(this.container_);
								this.container_ = containerBuilder.buildPartial();
							}

							this.bitField0_ |= 2;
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

		public Parser<ContainerOnFileServerFailResponse> getParserForType() {
			return PARSER;
		}

		public boolean hasStatus() {
			return (this.bitField0_ & 1) == 1;
		}

		public int getStatus() {
			return this.status_;
		}

		/**
		 * When this is false, getContainer returns ContainerInfo's default instance, whose
		 * hasMServer is false and whose server list is empty.
		 */
		public boolean hasContainer() {
			return (this.bitField0_ & 2) == 2;
		}

		public ContainerInfo getContainer() {
			return this.container_;
		}

		private void initFields() {
			this.status_ = 0;
			this.container_ = ContainerInfo.getDefaultInstance();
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

		/**
		 * Writes status, then the container, each only when its bit is set.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeInt32(1, this.status_);
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeMessage(2, this.container_);
			}

		}

		/**
		 * Example: status 0 and a container of 28 bytes give (1 + 1) + (1 + 1 + 28) = 32.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeInt32Size(1, this.status_);
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeMessageSize(2, this.container_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		public static ContainerOnFileServerFailResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ContainerOnFileServerFailResponse.Builder newBuilder() {
			return ContainerOnFileServerFailResponse.Builder.create();
		}

		public ContainerOnFileServerFailResponse.Builder newBuilderForType() {
			return newBuilder();
		}

		public static ContainerOnFileServerFailResponse.Builder newBuilder(ContainerOnFileServerFailResponse prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public ContainerOnFileServerFailResponse.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			defaultInstance = new ContainerOnFileServerFailResponse(true);
			defaultInstance.initFields();
		}

		/**
		 * Builder bit 1 means status was set and bit 2 means container was set, the same bits the
		 * message uses.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<ContainerOnFileServerFailResponse, ContainerOnFileServerFailResponse.Builder> {
			private int bitField0_;
			private int status_;
			private ContainerInfo container_ = ContainerInfo.getDefaultInstance();

			private Builder() {
			}

			private static ContainerOnFileServerFailResponse.Builder create() {
				return new ContainerOnFileServerFailResponse.Builder();
			}

			public ContainerOnFileServerFailResponse.Builder clear() {
				super.clear();
				this.status_ = 0;
				this.bitField0_ &= -2;
				this.container_ = ContainerInfo.getDefaultInstance();
				this.bitField0_ &= -3;
				return this;
			}

			public ContainerOnFileServerFailResponse.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public ContainerOnFileServerFailResponse getDefaultInstanceForType() {
				return ContainerOnFileServerFailResponse.getDefaultInstance();
			}

			public ContainerOnFileServerFailResponse build() {
				ContainerOnFileServerFailResponse result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Shares the container message with the result; ContainerInfo cannot be changed once
			 * built, so sharing it is harmless.
			 */
			public ContainerOnFileServerFailResponse buildPartial() {
				ContainerOnFileServerFailResponse result = new ContainerOnFileServerFailResponse(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				result.status_ = this.status_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 2;
				}

				result.container_ = this.container_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * A status set in other overwrites this builder's status, and a container set in other
			 * is merged into this builder's container.
			 */
			public ContainerOnFileServerFailResponse.Builder mergeFrom(ContainerOnFileServerFailResponse other) {
				if (other == ContainerOnFileServerFailResponse.getDefaultInstance()) {
					return this;
				}

				if (other.hasStatus()) {
					this.setStatus(other.getStatus());
				}

				if (other.hasContainer()) {
					this.mergeContainer(other.getContainer());
				}

				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public ContainerOnFileServerFailResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				ContainerOnFileServerFailResponse parsedMessage = null;

				try {
					parsedMessage = ContainerOnFileServerFailResponse.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ContainerOnFileServerFailResponse)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			public ContainerOnFileServerFailResponse.Builder setStatus(int value) {
				this.status_ = value;
				this.bitField0_ |= 1;
				return this;
			}

			public ContainerOnFileServerFailResponse.Builder setContainer(ContainerInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}

				this.container_ = value;
				this.bitField0_ |= 2;
				return this;
			}

			/**
			 * Merging two containers appends the new servers after the old ones, so a server
			 * present in both is listed twice. It also merges the two mServer records.
			 */
			public ContainerOnFileServerFailResponse.Builder mergeContainer(ContainerInfo value) {
				if ((this.bitField0_ & 2) == 2 && this.container_ != ContainerInfo.getDefaultInstance()) {
					this.container_ = ContainerInfo.newBuilder(this.container_).mergeFrom(value).buildPartial();
				} else {
					this.container_ = value;
				}

				this.bitField0_ |= 2;
				return this;
			}
		}
	}
}
