/*
 * Defines three protocol buffer lite messages and a builder for each: a key, a scan answer made of
 * two lists of byte strings, and a lookup answer with an optional value. Bytes become a message
 * through each type's PARSER, which runs a private constructor that reads wire tags until the
 * input ends. A message becomes bytes through writeTo, and getSerializedSize computes that byte
 * count once and caches it. Builders collect fields, and buildPartial hands them to a new message.
 * A builder's mergeFrom either copies the set fields of another message or parses a stream and
 * merges what it read, even when parsing fails partway.
 */
package com.galvitor.fs.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of the file server's key-value store: a key, and the answers to a lookup and a scan.
 */
public final class Fileserver {
	/**
	 * The constructor is private and empty, so the class is not instantiated and only holds the
	 * nested message types.
	 */
	private Fileserver() {
	}

	/**
	 * Does nothing with the registry, since nothing in this file defines extensions to register.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * A key of the key-value store.
	 */
	public static final class KvStoreKey extends GeneratedMessageLite {
		/**
		 * Shared empty instance, filled in the static block by the no-init constructor; its key is
		 * ByteString.EMPTY with the presence bit clear, so hasKey is false on it.
		 */
		private static final KvStoreKey defaultInstance;
		/**
		 * Presence mask: bit 1 is set when a key was read from the wire or given to the builder,
		 * and writeTo and getSerializedSize test it to decide whether to emit the key.
		 */
		private int bitField0_;
		public static final int KEY_FIELD_NUMBER = 1;
		private ByteString key_ = ByteString.EMPTY;
		/**
		 * Cached wire size, where -1 means not yet computed; the cache holds because no field
		 * changes once the constructor or buildPartial has returned the message.
		 */
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		/**
		 * Used by Builder.buildPartial, which then copies the key and presence mask straight into
		 * the new message's fields.
		 */
		private KvStoreKey(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		/**
		 * Leaves the field initializers as they are and is called only from the static block to
		 * make the default instance.
		 */
		private KvStoreKey(boolean noInit) {
		}

		public static KvStoreKey getDefaultInstance() {
			return defaultInstance;
		}

		public KvStoreKey getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Every parse of this message ends up here: parsePartialFrom hands the stream to the
		 * parsing constructor, and the parseFrom methods inherited from AbstractParser build on
		 * it.
		 */
		public static Parser<KvStoreKey> PARSER = new AbstractParser<KvStoreKey>() {
			public KvStoreKey parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KvStoreKey(input, extensionRegistry);
			}
		};

		/**
		 * If field 1 appears more than once, each occurrence overwrites the one before, so the
		 * last key in the input wins.
		 */
		private KvStoreKey(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					// 10 = field 1 length-delimited.
					switch (tag) {
						// readTag returns 0 at the end of the input, which ends the loop.
						case 0:
							done = true;
							break;
						case 10:
							this.bitField0_ |= 1;
							this.key_ = input.readBytes();
							break;
						// parseUnknownField consumes a field with any other tag; when it returns
						// false, the loop stops.
						default:
							if (!this.parseUnknownField(input, extensionRegistry, tag)) {
								done = true;
							}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaching this half-built message lets a caller such as Builder.mergeFrom
				// recover the fields read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O failures are wrapped as InvalidProtocolBufferException, the only type
				// the parser declares, and get the partial message attached the same way.
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				this.makeExtensionsImmutable();
			}
		}

		public Parser<KvStoreKey> getParserForType() {
			return PARSER;
		}

		/**
		 * True once a key was set, even an empty one; getKey returns ByteString.EMPTY both for an
		 * empty key and for no key, so callers that must tell the two apart check this.
		 */
		public boolean hasKey() {
			return (this.bitField0_ & 1) == 1;
		}

		public ByteString getKey() {
			return this.key_;
		}

		/**
		 * The message has no required fields, so every instance counts as complete.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * A set empty key still costs two bytes (tag 10 and length 0), while an unset key costs
		 * none.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			if ((this.bitField0_ & 1) == 1) {
				output.writeBytes(1, this.key_);
			}
		}

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size == -1) {
				// Example: a set 3-byte key takes one tag byte, one length byte and three data
				// bytes, so computeBytesSize(1, key) gives 5, and that value is cached.
				size = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeBytesSize(1, this.key_) : 0;
				this.memoizedSerializedSize = size;
			}
			return size;
		}

		public static KvStoreKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KvStoreKey.Builder newBuilder() {
			return new KvStoreKey.Builder();
		}

		public KvStoreKey.Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies this message's key, together with its presence, into a fresh builder.
		 */
		public KvStoreKey.Builder toBuilder() {
			return newBuilder().mergeFrom(this);
		}

		static {
			defaultInstance = new KvStoreKey(true);
		}

		/**
		 * Mutable collector for a key; build and buildPartial do the same thing here because no
		 * field is required.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<KvStoreKey, KvStoreKey.Builder> {
			private int bitField0_;
			private ByteString key_ = ByteString.EMPTY;

			private Builder() {
			}

			/**
			 * Resets the key and its presence bit, so the next build has the same field values as
			 * the default instance.
			 */
			public KvStoreKey.Builder clear() {
				super.clear();
				this.key_ = ByteString.EMPTY;
				this.bitField0_ = 0;
				return this;
			}

			/**
			 * Builds a message from the current state and merges it into a new builder, so the
			 * copy shares no mutable state with this builder.
			 */
			public KvStoreKey.Builder clone() {
				return newBuilder().mergeFrom(this.buildPartial());
			}

			public KvStoreKey getDefaultInstanceForType() {
				return KvStoreKey.getDefaultInstance();
			}

			public KvStoreKey build() {
				return this.buildPartial();
			}

			/**
			 * ByteString is immutable, so the built message can share the builder's key; a later
			 * setKey replaces only the builder's field.
			 */
			public KvStoreKey buildPartial() {
				KvStoreKey result = new KvStoreKey(this);
				result.key_ = this.key_;
				result.bitField0_ = this.bitField0_;
				return result;
			}

			/**
			 * Copies the key only when other has one set, so merging a message without a key keeps
			 * the key already in the builder.
			 */
			public KvStoreKey.Builder mergeFrom(KvStoreKey other) {
				if (other.hasKey()) {
					this.setKey(other.getKey());
				}
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * If parsing throws, the finally block takes the partly read message from the
			 * exception and merges it before the error is rethrown, so fields read before the
			 * failure stay in the builder.
			 */
			public KvStoreKey.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KvStoreKey parsedMessage = null;

				try {
					parsedMessage = KvStoreKey.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KvStoreKey)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}
				}

				return this;
			}

			/**
			 * Rejects null and marks the key present, so a later build writes it even when the
			 * value is empty.
			 */
			public KvStoreKey.Builder setKey(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1;
				this.key_ = value;
				return this;
			}
		}
	}

	/**
	 * The pairs a scan found, in key order: keys[i] holds values[i].
	 */
	public static final class KvstoreScanResponse extends GeneratedMessageLite {
		private static final KvstoreScanResponse defaultInstance;
		public static final int KEYS_FIELD_NUMBER = 1;
		/**
		 * Always an unmodifiable list, whether it is the initial empty list or one set by parsing
		 * or buildPartial; getKeysList returns it directly, so callers cannot change the message
		 * through it.
		 */
		private List<ByteString> keys_ = Collections.emptyList();
		public static final int VALUES_FIELD_NUMBER = 2;
		private List<ByteString> values_ = Collections.emptyList();
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private KvstoreScanResponse(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private KvstoreScanResponse(boolean noInit) {
		}

		public static KvstoreScanResponse getDefaultInstance() {
			return defaultInstance;
		}

		public KvstoreScanResponse getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<KvstoreScanResponse> PARSER = new AbstractParser<KvstoreScanResponse>() {
			public KvstoreScanResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KvstoreScanResponse(input, extensionRegistry);
			}
		};

		/**
		 * Each tag 10 or 18 appends one element to its own list in input order, so keys and values
		 * may come interleaved.
		 */
		private KvstoreScanResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			List<ByteString> keys = new ArrayList<ByteString>();
			List<ByteString> values = new ArrayList<ByteString>();
			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					// 10 and 18 = fields 1 and 2 length-delimited, one per element.
					switch (tag) {
						case 0:
							done = true;
							break;
						case 10:
							keys.add(input.readBytes());
							break;
						case 18:
							values.add(input.readBytes());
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
				// Set in finally, so a partial message attached to a parse error carries the
				// elements read so far.
				this.keys_ = Collections.unmodifiableList(keys);
				this.values_ = Collections.unmodifiableList(values);
				this.makeExtensionsImmutable();
			}
		}

		public Parser<KvstoreScanResponse> getParserForType() {
			return PARSER;
		}

		public List<ByteString> getKeysList() {
			return this.keys_;
		}

		public List<ByteString> getValuesList() {
			return this.values_;
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes every key before any value. The two lists are written and counted separately, and
		 * their lengths are not compared, so how keys pair with values depends on whoever filled
		 * the builder.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			for (ByteString key : this.keys_) {
				output.writeBytes(1, key);
			}
			for (ByteString value : this.values_) {
				output.writeBytes(2, value);
			}
		}

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size == -1) {
				size = 0;
				// Example: keys "a" and "bc" with one value "x" give 3 + 4 + 3 = 10 bytes, since
				// each element costs a tag byte, a length byte and its data.
				for (ByteString key : this.keys_) {
					size += CodedOutputStream.computeBytesSize(1, key);
				}
				for (ByteString value : this.values_) {
					size += CodedOutputStream.computeBytesSize(2, value);
				}
				this.memoizedSerializedSize = size;
			}
			return size;
		}

		public static KvstoreScanResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KvstoreScanResponse.Builder newBuilder() {
			return new KvstoreScanResponse.Builder();
		}

		public KvstoreScanResponse.Builder newBuilderForType() {
			return newBuilder();
		}

		public KvstoreScanResponse.Builder toBuilder() {
			return newBuilder().mergeFrom(this);
		}

		static {
			defaultInstance = new KvstoreScanResponse(true);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<KvstoreScanResponse, KvstoreScanResponse.Builder> {
			/**
			 * Mutable lists owned by the builder; the add and merge methods append to them.
			 */
			private List<ByteString> keys_ = new ArrayList<ByteString>();
			private List<ByteString> values_ = new ArrayList<ByteString>();

			private Builder() {
			}

			public KvstoreScanResponse.Builder clear() {
				super.clear();
				this.keys_ = new ArrayList<ByteString>();
				this.values_ = new ArrayList<ByteString>();
				return this;
			}

			public KvstoreScanResponse.Builder clone() {
				return newBuilder().mergeFrom(this.buildPartial());
			}

			public KvstoreScanResponse getDefaultInstanceForType() {
				return KvstoreScanResponse.getDefaultInstance();
			}

			public KvstoreScanResponse build() {
				return this.buildPartial();
			}

			public KvstoreScanResponse buildPartial() {
				KvstoreScanResponse result = new KvstoreScanResponse(this);
				// Copying before wrapping keeps the message's lists apart from the builder's, so
				// later addKeys, addValues or mergeFrom calls do not change a message already
				// built.
				result.keys_ = Collections.unmodifiableList(new ArrayList<ByteString>(this.keys_));
				result.values_ = Collections.unmodifiableList(new ArrayList<ByteString>(this.values_));
				return result;
			}

			/**
			 * Appends rather than replaces: merging a response with two keys into a builder that
			 * holds one leaves three keys, the builder's first and then other's.
			 */
			public KvstoreScanResponse.Builder mergeFrom(KvstoreScanResponse other) {
				this.keys_.addAll(other.keys_);
				this.values_.addAll(other.values_);
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Follows the same recovery as KvStoreKey.Builder.mergeFrom: elements parsed before an
			 * error are appended before the exception leaves.
			 */
			public KvstoreScanResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KvstoreScanResponse parsedMessage = null;

				try {
					parsedMessage = KvstoreScanResponse.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KvstoreScanResponse)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}
				}

				return this;
			}

			/**
			 * Null is rejected so that no null element reaches the list that writeTo and
			 * getSerializedSize iterate.
			 */
			public KvstoreScanResponse.Builder addKeys(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.keys_.add(value);
				return this;
			}

			public KvstoreScanResponse.Builder addValues(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.values_.add(value);
				return this;
			}
		}
	}

	/**
	 * The answer to a lookup: the value stored under the key, absent when the key is not there.
	 */
	public static final class KvstoreLookupResponse extends GeneratedMessageLite {
		private static final KvstoreLookupResponse defaultInstance;
		/**
		 * Bit 1 records whether a value is present, which tells an empty value apart from no
		 * value; hasValue, writeTo and getSerializedSize test it.
		 */
		private int bitField0_;
		public static final int VALUE_FIELD_NUMBER = 1;
		private ByteString value_ = ByteString.EMPTY;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private KvstoreLookupResponse(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private KvstoreLookupResponse(boolean noInit) {
		}

		public static KvstoreLookupResponse getDefaultInstance() {
			return defaultInstance;
		}

		public KvstoreLookupResponse getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static Parser<KvstoreLookupResponse> PARSER = new AbstractParser<KvstoreLookupResponse>() {
			public KvstoreLookupResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KvstoreLookupResponse(input, extensionRegistry);
			}
		};

		/**
		 * Uses the same loop as KvStoreKey's parser: tag 0 ends the input, and the last tag-10
		 * field overwrites any earlier one.
		 */
		private KvstoreLookupResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			try {
				boolean done = false;

				while (!done) {
					int tag = input.readTag();
					// 10 = field 1 length-delimited.
					switch (tag) {
						case 0:
							done = true;
							break;
						case 10:
							this.bitField0_ |= 1;
							this.value_ = input.readBytes();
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

		public Parser<KvstoreLookupResponse> getParserForType() {
			return PARSER;
		}

		/**
		 * False on the default instance and on any message whose builder never called setValue.
		 */
		public boolean hasValue() {
			return (this.bitField0_ & 1) == 1;
		}

		public ByteString getValue() {
			return this.value_;
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			if ((this.bitField0_ & 1) == 1) {
				output.writeBytes(1, this.value_);
			}
		}

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size == -1) {
				// Example: an empty value that was set gives 2 (tag plus zero length), while an
				// unset value gives 0.
				size = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeBytesSize(1, this.value_) : 0;
				this.memoizedSerializedSize = size;
			}
			return size;
		}

		public static KvstoreLookupResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KvstoreLookupResponse.Builder newBuilder() {
			return new KvstoreLookupResponse.Builder();
		}

		public KvstoreLookupResponse.Builder newBuilderForType() {
			return newBuilder();
		}

		public KvstoreLookupResponse.Builder toBuilder() {
			return newBuilder().mergeFrom(this);
		}

		static {
			defaultInstance = new KvstoreLookupResponse(true);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<KvstoreLookupResponse, KvstoreLookupResponse.Builder> {
			private int bitField0_;
			private ByteString value_ = ByteString.EMPTY;

			private Builder() {
			}

			public KvstoreLookupResponse.Builder clear() {
				super.clear();
				this.value_ = ByteString.EMPTY;
				this.bitField0_ = 0;
				return this;
			}

			public KvstoreLookupResponse.Builder clone() {
				return newBuilder().mergeFrom(this.buildPartial());
			}

			public KvstoreLookupResponse getDefaultInstanceForType() {
				return KvstoreLookupResponse.getDefaultInstance();
			}

			public KvstoreLookupResponse build() {
				return this.buildPartial();
			}

			public KvstoreLookupResponse buildPartial() {
				KvstoreLookupResponse result = new KvstoreLookupResponse(this);
				result.value_ = this.value_;
				result.bitField0_ = this.bitField0_;
				return result;
			}

			/**
			 * Copies the value only when other has one, so merging a response without a value
			 * keeps an existing value in the builder.
			 */
			public KvstoreLookupResponse.Builder mergeFrom(KvstoreLookupResponse other) {
				if (other.hasValue()) {
					this.setValue(other.getValue());
				}
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Merges the partly parsed message before a parse error propagates, as the other
			 * builders do.
			 */
			public KvstoreLookupResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KvstoreLookupResponse parsedMessage = null;

				try {
					parsedMessage = KvstoreLookupResponse.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KvstoreLookupResponse)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}
				}

				return this;
			}

			/**
			 * Marks the value present even when it is ByteString.EMPTY, so the built message
			 * writes it.
			 */
			public KvstoreLookupResponse.Builder setValue(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1;
				this.value_ = value;
				return this;
			}
		}
	}
}
