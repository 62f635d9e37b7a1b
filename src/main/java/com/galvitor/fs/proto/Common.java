/*
 * Protobuf lite messages and enums that describe cluster objects on the wire: IPAddress and Server
 * say where a file server listens, FidMsg names a file, FileACE carries one access rule, and
 * CidList holds no fields; the enums number the RPC programs, volume actions and access types.
 * Each message is read by a private constructor that loops over tags from a CodedInputStream and
 * records in bitField0_ which fields arrived, and writeTo writes back only those fields. Builders
 * collect values and buildPartial copies them into a new message that no public method changes
 * afterwards, which is why the serialized size can be cached. Builder.mergeFrom(CodedInputStream)
 * parses into a separate message first and merges it, keeping any fields read before an error.
 */
package com.galvitor.fs.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Common {
	/**
	 * The private constructor keeps this class a namespace for the nested types; it is never
	 * instantiated.
	 */
	private Common() {
	}

	/**
	 * The body is empty, so the registry passed in is left unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Protobuf enum. The RPC program numbers of the cluster's services.
	 */
	public static enum MapRProgramId implements Internal.EnumLite {
		/**
		 * The first argument is the declaration index, which the constructor discards; only 2345
		 * is kept and used by getNumber and valueOf.
		 */
		CldbProgramId(0, 2345);

		public static final int CldbProgramId_VALUE = 2345;
		/**
		 * Delegates to valueOf, so the protobuf runtime's number lookups follow the same
		 * null-on-unknown rule.
		 */
		private static Internal.EnumLiteMap<MapRProgramId> internalValueMap = new Internal.EnumLiteMap<MapRProgramId>() {
			public MapRProgramId findValueByNumber(int number) {
				return MapRProgramId.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		/**
		 * Any number other than 2345 yields null, so code decoding a program id must handle null
		 * rather than expect an exception.
		 */
		public static MapRProgramId valueOf(int value) {
			switch (value) {
				case 2345:
					return CldbProgramId;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<MapRProgramId> internalGetValueMap() {
			return internalValueMap;
		}

		private MapRProgramId(int index, int value) {
			this.value = value;
		}
	}

	/**
	 * One address of a server: an IPv4 address as an int, and a port.
	 */
	public static final class IPAddress extends GeneratedMessageLite {
		/**
		 * Shared instance with no fields present, built in the static block; Builder.mergeFrom
		 * recognises it by identity and treats it as a no-op.
		 */
		private static final IPAddress defaultInstance;
		/**
		 * Bit 1 means host was present on the wire or set in a builder, bit 2 means port was; this
		 * is how a field sent as 0 is told apart from one never sent.
		 */
		private int bitField0_;
		public static final int HOST_FIELD_NUMBER = 1;
		private int host_;
		public static final int PORT_FIELD_NUMBER = 2;
		private int port_;
		/**
		 * -1 means not yet computed; there are no required fields, so once computed it is always
		 * 1.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * -1 means not yet computed; caching holds because no method changes host_ or port_ after
		 * construction.
		 */
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private IPAddress(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		/**
		 * Used only for the default instance; it bypasses the builder and leaves the fields to
		 * initFields.
		 */
		private IPAddress(boolean noInit) {
		}

		public static IPAddress getDefaultInstance() {
			return defaultInstance;
		}

		public IPAddress getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Entry point for reading an IPAddress; Builder.mergeFrom and Server's parser both read
		 * nested addresses through it.
		 */
		public static Parser<IPAddress> PARSER = new AbstractParser<IPAddress>() {
			public Common.IPAddress parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Common.IPAddress(input, extensionRegistry);
			}
		};

		private IPAddress(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();

			try {
				boolean done = false;

				while (!done) {
					// readTag returns 0 at the end of input; a tag is field number shifted left by
					// 3 plus the wire type, so 8 is field 1 and 16 is field 2, both varints.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						case 8:
							this.bitField0_ |= 1;
							// The unsigned value is stored in a signed int: 3232235521 reads back
							// as -1062731775, so convert with Integer.toUnsignedLong when the full
							// range matters.
							this.host_ = input.readUInt32();
							break;
						case 16:
							this.bitField0_ |= 2;
							this.port_ = input.readUInt32();
							break;
						default:
							// Fields this class does not know are skipped; parseUnknownField
							// returns false on an end-group tag, which also stops the loop.
							if (!this.parseUnknownField(input, extensionRegistry, tag)) {
								done = true;
							}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaching the partly filled message lets Builder.mergeFrom keep the fields read
				// before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Any other I/O failure is rewrapped, so callers only ever see
				// InvalidProtocolBufferException.
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so an unfinished message is in the same
				// state as a complete one.
				this.makeExtensionsImmutable();
			}

		}

		public Parser<IPAddress> getParserForType() {
			return PARSER;
		}

		public boolean hasHost() {
			return (this.bitField0_ & 1) == 1;
		}

		public int getHost() {
			return this.host_;
		}

		public boolean hasPort() {
			return (this.bitField0_ & 2) == 2;
		}

		public int getPort() {
			return this.port_;
		}

		private void initFields() {
			this.host_ = 0;
			this.port_ = 0;
		}

		/**
		 * Both branches end in true; the memo only avoids repeating the check.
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
			// Called first to fill the size cache; its return value is discarded.
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				// An unset field is omitted, not written as 0, so a reparsed message keeps the
				// same has-bits.
				output.writeUInt32(1, this.host_);
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeUInt32(2, this.port_);
			}

		}

		/**
		 * Worked example: host 1 and port 8080 cost 2 bytes (tag plus a one-byte varint) and 3
		 * bytes (tag plus a two-byte varint, since 8080 < 16384), so 5 in all.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeUInt32Size(1, this.host_);
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeUInt32Size(2, this.port_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		public static IPAddress.Builder newBuilder() {
			return IPAddress.Builder.create();
		}

		public IPAddress.Builder newBuilderForType() {
			return newBuilder();
		}

		public static IPAddress.Builder newBuilder(IPAddress prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public IPAddress.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// The default instance is built without a builder and zeroed by initFields, so getHost
			// and getPort return 0 and both has methods return false.
			defaultInstance = new IPAddress(true);
			defaultInstance.initFields();
		}

		/**
		 * Mutable counterpart of IPAddress; its has-bits use the same layout as the message, so
		 * buildPartial copies them one for one.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<IPAddress, IPAddress.Builder> {
			private int bitField0_;
			private int host_;
			private int port_;

			private Builder() {
			}

			private static IPAddress.Builder create() {
				return new IPAddress.Builder();
			}

			public IPAddress.Builder clear() {
				super.clear();
				this.host_ = 0;
				// -2 is ~1 and clears the host bit; -3 is ~2 and clears the port bit.
				this.bitField0_ &= -2;
				this.port_ = 0;
				this.bitField0_ &= -3;
				return this;
			}

			public IPAddress.Builder clone() {
				// Snapshots the current values through buildPartial into a fresh builder, so later
				// changes to either builder do not affect the other.
				return create().mergeFrom(this.buildPartial());
			}

			public IPAddress getDefaultInstanceForType() {
				return IPAddress.getDefaultInstance();
			}

			/**
			 * isInitialized is always true here, so build never throws and returns the same as
			 * buildPartial.
			 */
			public IPAddress build() {
				IPAddress result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Values are copied whether or not they were set, so an unset field carries 0 into the
			 * message while its has-bit stays clear.
			 */
			public IPAddress buildPartial() {
				IPAddress result = new IPAddress(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				result.host_ = this.host_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 2;
				}

				result.port_ = this.port_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			public IPAddress.Builder mergeFrom(IPAddress other) {
				// Identity check: merging the shared default instance changes nothing.
				if (other == IPAddress.getDefaultInstance()) {
					return this;
				}

				// Only present fields overwrite; merging a message that has only port keeps the
				// builder's host.
				if (other.hasHost()) {
					this.setHost(other.getHost());
				}

				if (other.hasPort()) {
					this.setPort(other.getPort());
				}

				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * On a parse error the partial message is merged in the finally block before the
			 * exception propagates, so the builder holds whatever was read.
			 */
			public IPAddress.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				IPAddress parsedMessage = null;

				try {
					parsedMessage = IPAddress.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (IPAddress)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			public IPAddress.Builder setHost(int value) {
				this.host_ = value;
				this.bitField0_ |= 1;
				return this;
			}

			public IPAddress.Builder setPort(int value) {
				this.port_ = value;
				this.bitField0_ |= 2;
				return this;
			}
		}
	}

	/**
	 * A file server as the CLDB names it: its addresses and its id.
	 */
	public static final class Server extends GeneratedMessageLite {
		private static final Server defaultInstance;
		/**
		 * Bit 1 means serverId is present; the repeated ips field has no has-bit and is judged by
		 * its list's emptiness.
		 */
		private int bitField0_;
		public static final int IPS_FIELD_NUMBER = 1;
		/**
		 * An empty immutable list after initFields, and an unmodifiable list after parsing; never
		 * null for a constructed message.
		 */
		private java.util.List<IPAddress> ips_;
		public static final int SERVER_ID_FIELD_NUMBER = 2;
		private long serverId_;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private Server(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private Server(boolean noInit) {
		}

		public static Server getDefaultInstance() {
			return defaultInstance;
		}

		public Server getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<Server> PARSER = new AbstractParser<Server>() {
			public Common.Server parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Common.Server(input, extensionRegistry);
			}
		};

		private Server(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();
			// Local flag: bit 1 means ips_ has been replaced by this parser's own ArrayList,
			// because the list set by initFields is immutable and cannot be added to.
			int mutable_bitField0_ = 0;

			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Tag 10 is field 1 with wire type 2 (length-delimited); each occurrence
						// appends one address, so wire order is kept.
						case 10:
							if ((mutable_bitField0_ & 1) != 1) {
								this.ips_ = new java.util.ArrayList<IPAddress>();
								mutable_bitField0_ |= 1;
							}

							this.ips_.add(input.readMessage(IPAddress.PARSER, extensionRegistry));
							break;
						case 16:
							this.bitField0_ |= 1;
							// The unsigned 64-bit value lands in a signed long; ids above
							// Long.MAX_VALUE read as negative.
							this.serverId_ = input.readUInt64();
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
				// The list is wrapped even when parsing fails, so an unfinished message handed out
				// with the exception cannot be modified either.
				if ((mutable_bitField0_ & 1) == 1) {
					this.ips_ = java.util.Collections.unmodifiableList(this.ips_);
				}

				this.makeExtensionsImmutable();
			}

		}

		public Parser<Server> getParserForType() {
			return PARSER;
		}

		public java.util.List<IPAddress> getIpsList() {
			return this.ips_;
		}

		public int getIpsCount() {
			// Returns 0 for the default instance because its static block calls initFields, which
			// sets an empty list.
			return this.ips_.size();
		}

		public IPAddress getIps(int index) {
			return this.ips_.get(index);
		}

		public boolean hasServerId() {
			return (this.bitField0_ & 1) == 1;
		}

		public long getServerId() {
			return this.serverId_;
		}

		private void initFields() {
			this.ips_ = java.util.Collections.emptyList();
			this.serverId_ = 0L;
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
			// Each address becomes its own field-1 entry; writeMessage uses the nested message's
			// cached size for the length prefix.
			for (int i = 0; i < this.ips_.size(); i++) {
				output.writeMessage(1, this.ips_.get(i));
			}

			if ((this.bitField0_ & 1) == 1) {
				output.writeUInt64(2, this.serverId_);
			}

		}

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				// computeMessageSize counts the tag, the length varint and the nested size for
				// each address.
				for (int i = 0; i < this.ips_.size(); i++) {
					size += CodedOutputStream.computeMessageSize(1, this.ips_.get(i));
				}

				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeUInt64Size(2, this.serverId_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		public static Server.Builder newBuilder() {
			return Server.Builder.create();
		}

		public Server.Builder newBuilderForType() {
			return newBuilder();
		}

		public static Server.Builder newBuilder(Server prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Server.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			defaultInstance = new Server(true);
			defaultInstance.initFields();
		}

		public static final class Builder extends GeneratedMessageLite.Builder<Server, Server.Builder> {
			/**
			 * The layout differs from the message's: bit 1 means ips_ is this builder's own
			 * ArrayList, bit 2 means serverId was set; buildPartial maps bit 2 to the message's
			 * bit 1.
			 */
			private int bitField0_;
			/**
			 * Starts as the shared immutable empty list; ensureIpsIsMutable copies it before the
			 * first add.
			 */
			private java.util.List<IPAddress> ips_ = java.util.Collections.emptyList();
			private long serverId_;

			private Builder() {
			}

			private static Server.Builder create() {
				return new Server.Builder();
			}

			public Server.Builder clear() {
				super.clear();
				this.ips_ = java.util.Collections.emptyList();
				// Clears list ownership, so the next addIps copies the fresh empty list instead of
				// writing into it.
				this.bitField0_ &= -2;
				this.serverId_ = 0L;
				// -3 is ~2 and clears the serverId bit.
				this.bitField0_ &= -3;
				return this;
			}

			public Server.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public Server getDefaultInstanceForType() {
				return Server.getDefaultInstance();
			}

			public Server build() {
				Server result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			public Server buildPartial() {
				Server result = new Server(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				// The builder's own list is wrapped and ownership dropped, so a later addIps
				// copies first and a built message never sees additions made afterwards.
				if ((this.bitField0_ & 1) == 1) {
					this.ips_ = java.util.Collections.unmodifiableList(this.ips_);
					this.bitField0_ &= -2;
				}

				result.ips_ = this.ips_;
				// Builder bit 2 (serverId set) becomes message bit 1.
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 1;
				}

				result.serverId_ = this.serverId_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			public Server.Builder mergeFrom(Server other) {
				if (other == Server.getDefaultInstance()) {
					return this;
				}

				// An empty builder list adopts the other message's list without copying and
				// without ownership; otherwise it copies and appends, so [a] merged with [b, c]
				// gives [a, b, c].
				if (!other.ips_.isEmpty()) {
					if (this.ips_.isEmpty()) {
						this.ips_ = other.ips_;
						this.bitField0_ &= -2;
					} else {
						this.ensureIpsIsMutable();
						this.ips_.addAll(other.ips_);
					}
				}

				// A present serverId overwrites the builder's value; an absent one leaves it.
				if (other.hasServerId()) {
					this.setServerId(other.getServerId());
				}

				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Server.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				Server parsedMessage = null;

				try {
					parsedMessage = Server.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Server)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			/**
			 * Copies into a new ArrayList only when the builder does not own the list; later calls
			 * do nothing until buildPartial gives the list away.
			 */
			private void ensureIpsIsMutable() {
				if ((this.bitField0_ & 1) != 1) {
					this.ips_ = new java.util.ArrayList<IPAddress>(this.ips_);
					this.bitField0_ |= 1;
				}

			}

			/**
			 * Null is rejected before the list is touched, so a failed call leaves the builder
			 * unchanged.
			 */
			public Server.Builder addIps(IPAddress value) {
				if (value == null) {
					throw new NullPointerException();
				}

				this.ensureIpsIsMutable();
				this.ips_.add(value);
				return this;
			}

			public Server.Builder setServerId(long value) {
				this.serverId_ = value;
				this.bitField0_ |= 2;
				return this;
			}
		}
	}

	/**
	 * A list of container ids. No field is read yet; unknown fields are skipped when parsing.
	 */
	public static final class CidList extends GeneratedMessageLite {
		private static final CidList defaultInstance;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private CidList(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private CidList(boolean noInit) {
		}

		public static CidList getDefaultInstance() {
			return defaultInstance;
		}

		public CidList getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<CidList> PARSER = new AbstractParser<CidList>() {
			public Common.CidList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Common.CidList(input, extensionRegistry);
			}
		};

		/**
		 * No initFields call, as there are no fields; the loop ends only at end of input or on an
		 * end-group tag.
		 */
		private CidList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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

		public Parser<CidList> getParserForType() {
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

		/**
		 * Writes nothing and getSerializedSize is always 0, so a serialized CidList is zero bytes
		 * whatever was parsed into it.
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

		public static CidList.Builder newBuilder() {
			return CidList.Builder.create();
		}

		public CidList.Builder newBuilderForType() {
			return newBuilder();
		}

		public static CidList.Builder newBuilder(CidList prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public CidList.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// No initFields call here, since there is nothing to initialise.
			defaultInstance = new CidList(true);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<CidList, CidList.Builder> {
			private Builder() {
			}

			private static CidList.Builder create() {
				return new CidList.Builder();
			}

			public CidList.Builder clear() {
				super.clear();
				return this;
			}

			public CidList.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public CidList getDefaultInstanceForType() {
				return CidList.getDefaultInstance();
			}

			public CidList build() {
				CidList result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			public CidList buildPartial() {
				CidList result = new CidList(this);
				return result;
			}

			/**
			 * Returns the builder unchanged for any input, the default instance included.
			 */
			public CidList.Builder mergeFrom(CidList other) {
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Because the merge is a no-op, the effect is to consume the input and rethrow any
			 * parse error.
			 */
			public CidList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				CidList parsedMessage = null;

				try {
					parsedMessage = CidList.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (CidList)e.getUnfinishedMessage();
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
	 * Protobuf enum. Each number is a bit position in a volume ACL mask.
	 */
	public static enum VolumeActions implements Internal.EnumLite {
		/**
		 * The first argument is the declaration index and is discarded; only the second is the
		 * wire number.
		 */
		VOLUME_CAN_DUMP(0, 6),
		VOLUME_CAN_MIRROR(1, 7),
		VOLUME_EDIT_CONFIGURATION(2, 8),
		VOLUME_ADMIN(3, 9),
		VOLUME_DELETE(4, 12),
		VOLUME_FULL_CONTROL(5, 16);

		public static final int VOLUME_CAN_DUMP_VALUE = 6;
		public static final int VOLUME_CAN_MIRROR_VALUE = 7;
		public static final int VOLUME_EDIT_CONFIGURATION_VALUE = 8;
		public static final int VOLUME_ADMIN_VALUE = 9;
		public static final int VOLUME_DELETE_VALUE = 12;
		public static final int VOLUME_FULL_CONTROL_VALUE = 16;
		private static Internal.EnumLiteMap<VolumeActions> internalValueMap = new Internal.EnumLiteMap<VolumeActions>() {
			public VolumeActions findValueByNumber(int number) {
				return VolumeActions.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		/**
		 * Only the six listed numbers map back; 10, 11, 13 to 15 and any other number give null.
		 */
		public static VolumeActions valueOf(int value) {
			switch (value) {
				case 6:
					return VOLUME_CAN_DUMP;
				case 7:
					return VOLUME_CAN_MIRROR;
				case 8:
					return VOLUME_EDIT_CONFIGURATION;
				case 9:
					return VOLUME_ADMIN;
				case 12:
					return VOLUME_DELETE;
				case 16:
					return VOLUME_FULL_CONTROL;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<VolumeActions> internalGetValueMap() {
			return internalValueMap;
		}

		private VolumeActions(int index, int value) {
			this.value = value;
		}
	}

	/**
	 * Protobuf enum. The access an access-control expression grants on a file or directory.
	 */
	public static enum FSAccessType implements Internal.EnumLite {
		/**
		 * Wire numbers run 1 to 7; 0 is not used, so valueOf(0) returns null.
		 */
		AceRead(0, 1),
		AceWrite(1, 2),
		AceExecute(2, 3),
		AceReadDir(3, 4),
		AceAddChild(4, 5),
		AceDeleteChild(5, 6),
		AceLookupDir(6, 7);

		public static final int AceRead_VALUE = 1;
		public static final int AceWrite_VALUE = 2;
		public static final int AceExecute_VALUE = 3;
		public static final int AceReadDir_VALUE = 4;
		public static final int AceAddChild_VALUE = 5;
		public static final int AceDeleteChild_VALUE = 6;
		public static final int AceLookupDir_VALUE = 7;
		private static Internal.EnumLiteMap<FSAccessType> internalValueMap = new Internal.EnumLiteMap<FSAccessType>() {
			public FSAccessType findValueByNumber(int number) {
				return FSAccessType.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		public static FSAccessType valueOf(int value) {
			switch (value) {
				case 1:
					return AceRead;
				case 2:
					return AceWrite;
				case 3:
					return AceExecute;
				case 4:
					return AceReadDir;
				case 5:
					return AceAddChild;
				case 6:
					return AceDeleteChild;
				case 7:
					return AceLookupDir;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<FSAccessType> internalGetValueMap() {
			return internalValueMap;
		}

		private FSAccessType(int index, int value) {
			this.value = value;
		}
	}

	/**
	 * One access-control entry: an access type and its boolean expression in postfix form (UTF-8).
	 */
	public static final class FileACE extends GeneratedMessageLite {
		private static final FileACE defaultInstance;
		private int bitField0_;
		public static final int ACCESSTYPE_FIELD_NUMBER = 1;
		private FSAccessType accessType_;
		public static final int BOOLEXP_FIELD_NUMBER = 2;
		private ByteString boolExp_;
		/**
		 * There is no isInitialized memo; isInitialized below is a constant true.
		 */
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private FileACE(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private FileACE(boolean noInit) {
		}

		public static FileACE getDefaultInstance() {
			return defaultInstance;
		}

		public FileACE getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<FileACE> PARSER = new AbstractParser<FileACE>() {
			public FileACE parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new FileACE(input, extensionRegistry);
			}
		};

		private FileACE(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();

			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					// 8 = field 1 varint, 18 = field 2 length-delimited.
					switch (tag) {
						case 0:
							done = true;
							break;
						case 8:
							// A number outside FSAccessType makes valueOf return null: the bit
							// stays clear, accessType_ keeps AceRead, and the number is consumed
							// and not kept.
							FSAccessType value = FSAccessType.valueOf(input.readEnum());
							if (value != null) {
								this.bitField0_ |= 1;
								this.accessType_ = value;
							}
							break;
						case 18:
							this.bitField0_ |= 2;
							// hasBoolExp becomes true even when the bytes read have length 0.
							this.boolExp_ = input.readBytes();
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

		public Parser<FileACE> getParserForType() {
			return PARSER;
		}

		public boolean hasAccessType() {
			return (this.bitField0_ & 1) == 1;
		}

		/**
		 * Returns AceRead when the field is absent, so check hasAccessType before trusting it.
		 */
		public FSAccessType getAccessType() {
			return this.accessType_;
		}

		public boolean hasBoolExp() {
			return (this.bitField0_ & 2) == 2;
		}

		public ByteString getBoolExp() {
			return this.boolExp_;
		}

		/**
		 * Defaults used before parsing and by the default instance: AceRead and empty bytes.
		 */
		private void initFields() {
			this.accessType_ = FSAccessType.AceRead;
			this.boolExp_ = ByteString.EMPTY;
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				// The enum is written by its wire number, for example 4 for AceReadDir.
				output.writeEnum(1, this.accessType_.getNumber());
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeBytes(2, this.boolExp_);
			}
		}

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeEnumSize(1, this.accessType_.getNumber());
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeBytesSize(2, this.boolExp_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		/**
		 * Throws InvalidProtocolBufferException on malformed bytes; absent fields are not an error
		 * because isInitialized is always true.
		 */
		public static FileACE parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static FileACE.Builder newBuilder() {
			return FileACE.Builder.create();
		}

		public FileACE.Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies only the fields whose has-bits are set into a fresh builder.
		 */
		public FileACE.Builder toBuilder() {
			return newBuilder().mergeFrom(this);
		}

		static {
			defaultInstance = new FileACE(true);
			defaultInstance.initFields();
		}

		public static final class Builder extends GeneratedMessageLite.Builder<FileACE, FileACE.Builder> {
			private int bitField0_;
			private FSAccessType accessType_ = FSAccessType.AceRead;
			private ByteString boolExp_ = ByteString.EMPTY;

			private Builder() {
			}

			private static FileACE.Builder create() {
				return new FileACE.Builder();
			}

			public FileACE.Builder clear() {
				super.clear();
				this.accessType_ = FSAccessType.AceRead;
				this.boolExp_ = ByteString.EMPTY;
				// Resets both has-bits at once, together with the two values.
				this.bitField0_ = 0;
				return this;
			}

			public FileACE.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public FileACE getDefaultInstanceForType() {
				return FileACE.getDefaultInstance();
			}

			/**
			 * Skips the initialization check, which could only pass here, so it returns the same
			 * as buildPartial.
			 */
			public FileACE build() {
				return this.buildPartial();
			}

			public FileACE buildPartial() {
				FileACE result = new FileACE(this);
				result.accessType_ = this.accessType_;
				result.boolExp_ = this.boolExp_;
				// Builder and message share one bit layout, so the has-bits are copied as they
				// are.
				result.bitField0_ = this.bitField0_;
				return result;
			}

			/**
			 * There is no default-instance check; the default instance has no bits set, so merging
			 * it changes nothing anyway.
			 */
			public FileACE.Builder mergeFrom(FileACE other) {
				if (other.hasAccessType()) {
					this.setAccessType(other.getAccessType());
				}

				if (other.hasBoolExp()) {
					this.setBoolExp(other.getBoolExp());
				}

				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public FileACE.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				FileACE parsedMessage = null;

				try {
					parsedMessage = FileACE.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (FileACE)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}
				}

				return this;
			}

			/**
			 * Null is rejected before any state changes, so the has-bit is never set without a
			 * value.
			 */
			public FileACE.Builder setAccessType(FSAccessType value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1;
				this.accessType_ = value;
				return this;
			}

			public FileACE.Builder setBoolExp(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 2;
				this.boolExp_ = value;
				return this;
			}
		}
	}

	/**
	 * A file id: container id, inode number within the container and a uniquifier.
	 */
	public static final class FidMsg extends GeneratedMessageLite {
		private static final FidMsg defaultInstance;
		private int bitField0_;
		public static final int CID_FIELD_NUMBER = 1;
		private int cid_;
		public static final int CINUM_FIELD_NUMBER = 2;
		private int cinum_;
		public static final int UNIQ_FIELD_NUMBER = 3;
		private int uniq_;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private FidMsg(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private FidMsg(boolean noInit) {
		}

		public static FidMsg getDefaultInstance() {
			return defaultInstance;
		}

		public FidMsg getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<FidMsg> PARSER = new AbstractParser<FidMsg>() {
			public FidMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new FidMsg(input, extensionRegistry);
			}
		};

		/**
		 * There is no initFields call; the int fields start at 0 from the language, which matches
		 * the protobuf default.
		 */
		private FidMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					// 8, 16 and 24 = fields 1, 2 and 3 as varints.
					switch (tag) {
						case 0:
							done = true;
							break;
						case 8:
							this.bitField0_ |= 1;
							this.cid_ = input.readUInt32();
							break;
						case 16:
							this.bitField0_ |= 2;
							this.cinum_ = input.readUInt32();
							break;
						case 24:
							this.bitField0_ |= 4;
							// Like cid_ and cinum_, a value above 2^31 - 1 is stored as a negative
							// int.
							this.uniq_ = input.readUInt32();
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

		public Parser<FidMsg> getParserForType() {
			return PARSER;
		}

		/**
		 * There are no has methods: these getters return 0 both for an absent field and for one
		 * sent as 0.
		 */
		public int getCid() {
			return this.cid_;
		}

		public int getCinum() {
			return this.cinum_;
		}

		public int getUniq() {
			return this.uniq_;
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes only the fields whose has-bits are set; bits 1, 2 and 4 stand for cid, cinum and
		 * uniq.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeUInt32(1, this.cid_);
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeUInt32(2, this.cinum_);
			}

			if ((this.bitField0_ & 4) == 4) {
				output.writeUInt32(3, this.uniq_);
			}
		}

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeUInt32Size(1, this.cid_);
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeUInt32Size(2, this.cinum_);
				}

				if ((this.bitField0_ & 4) == 4) {
					size += CodedOutputStream.computeUInt32Size(3, this.uniq_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		/**
		 * Throws InvalidProtocolBufferException on malformed bytes; fields left out of the data
		 * read back as 0.
		 */
		public static FidMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static FidMsg.Builder newBuilder() {
			return FidMsg.Builder.create();
		}

		public FidMsg.Builder newBuilderForType() {
			return newBuilder();
		}

		public FidMsg.Builder toBuilder() {
			return newBuilder().mergeFrom(this);
		}

		static {
			// The default instance is built without a builder, so it has no bits set and all three
			// values are 0.
			defaultInstance = new FidMsg(true);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<FidMsg, FidMsg.Builder> {
			private int bitField0_;
			private int cid_;
			private int cinum_;
			private int uniq_;

			private Builder() {
			}

			private static FidMsg.Builder create() {
				return new FidMsg.Builder();
			}

			public FidMsg.Builder clear() {
				super.clear();
				this.cid_ = 0;
				this.cinum_ = 0;
				this.uniq_ = 0;
				this.bitField0_ = 0;
				return this;
			}

			public FidMsg.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public FidMsg getDefaultInstanceForType() {
				return FidMsg.getDefaultInstance();
			}

			public FidMsg build() {
				return this.buildPartial();
			}

			/**
			 * The values and bits are copied as they are, since builder and message share the
			 * layout.
			 */
			public FidMsg buildPartial() {
				FidMsg result = new FidMsg(this);
				result.cid_ = this.cid_;
				result.cinum_ = this.cinum_;
				result.uniq_ = this.uniq_;
				result.bitField0_ = this.bitField0_;
				return result;
			}

			public FidMsg.Builder mergeFrom(FidMsg other) {
				// The other message's bitField0_ is read directly, as FidMsg has no has methods;
				// it is reachable because both classes are nested in Common.
				if ((other.bitField0_ & 1) == 1) {
					this.setCid(other.getCid());
				}

				if ((other.bitField0_ & 2) == 2) {
					this.setCinum(other.getCinum());
				}

				if ((other.bitField0_ & 4) == 4) {
					this.setUniq(other.getUniq());
				}

				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public FidMsg.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				FidMsg parsedMessage = null;

				try {
					parsedMessage = FidMsg.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (FidMsg)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}
				}

				return this;
			}

			/**
			 * Each setter marks its bit and stores the value; the bit is what makes writeTo emit
			 * the field, even for 0.
			 */
			public FidMsg.Builder setCid(int value) {
				this.bitField0_ |= 1;
				this.cid_ = value;
				return this;
			}

			public FidMsg.Builder setCinum(int value) {
				this.bitField0_ |= 2;
				this.cinum_ = value;
				return this;
			}

			public FidMsg.Builder setUniq(int value) {
				this.bitField0_ |= 4;
				this.uniq_ = value;
				return this;
			}
		}
	}
}
