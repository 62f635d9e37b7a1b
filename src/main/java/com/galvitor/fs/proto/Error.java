/*
 * Implements a protocol-buffers lite message for extended errors, together with its error-code
 * enum. ErrorCode maps wire numbers to constants through valueOf, and both the parser and the
 * internal value map rely on it. ExtendedError holds three optional fields, ecode as field 1, emsg
 * as field 2 and ehost as field 3, and tracks which ones are present in bitField0_. Parsing runs
 * through PARSER into the stream constructor. Building goes through Builder, whose buildPartial
 * copies its values and presence bits into a new message.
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
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Error {
	private Error() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Each constant's first argument is its declaration position and its second is the wire
	 * number; the constructor keeps only the wire number, which getNumber returns.
	 */
	public static enum ErrorCode implements Internal.EnumLite {
		ErrNoError(0, 0),
		ErrSomeGatewaysUnreachable(1, 1001),
		ErrAllGatewaysUnreachable(2, 1002),
		ErrGatewayAccessDenied(3, 1003),
		ErrGatewayNotConfigured(4, 1004),
		ErrSecurityError(5, 1005),
		ErrReplicaTableNotFound(6, 1010),
		ErrReplicaTableUpstreamMissing(7, 1011),
		ErrReplicaCFMismatch(8, 1012),
		ErrReplicaMiscError(9, 1013),
		ErrUnknownStream(10, 1014),
		ErrLicenseError(11, 1015),
		ErrReplicaExtMiscError(12, 1016),
		ErrReplicaTableUpstreamMismatch(13, 1017),
		ErrIndexRowKeyEncoderEncodingIsTooLong(14, 1050),
		ErrIndexRowKeyEncoderCastFailed(15, 1051),
		ErrIndexRowKeyEncoderArrayIsNotSupported(16, 1052),
		ErrIndexRowKeyEncoderMapIsNotSupported(17, 1053);

		public static final int ErrNoError_VALUE = 0;
		public static final int ErrSomeGatewaysUnreachable_VALUE = 1001;
		public static final int ErrAllGatewaysUnreachable_VALUE = 1002;
		public static final int ErrGatewayAccessDenied_VALUE = 1003;
		public static final int ErrGatewayNotConfigured_VALUE = 1004;
		public static final int ErrSecurityError_VALUE = 1005;
		public static final int ErrReplicaTableNotFound_VALUE = 1010;
		public static final int ErrReplicaTableUpstreamMissing_VALUE = 1011;
		public static final int ErrReplicaCFMismatch_VALUE = 1012;
		public static final int ErrReplicaMiscError_VALUE = 1013;
		public static final int ErrUnknownStream_VALUE = 1014;
		public static final int ErrLicenseError_VALUE = 1015;
		public static final int ErrReplicaExtMiscError_VALUE = 1016;
		public static final int ErrReplicaTableUpstreamMismatch_VALUE = 1017;
		public static final int ErrIndexRowKeyEncoderEncodingIsTooLong_VALUE = 1050;
		public static final int ErrIndexRowKeyEncoderCastFailed_VALUE = 1051;
		public static final int ErrIndexRowKeyEncoderArrayIsNotSupported_VALUE = 1052;
		public static final int ErrIndexRowKeyEncoderMapIsNotSupported_VALUE = 1053;
		/**
		 * Delegates to valueOf, so lookups through this map also return null for numbers that have
		 * no constant.
		 */
		private static Internal.EnumLiteMap<ErrorCode> internalValueMap = new Internal.EnumLiteMap<ErrorCode>() {
			public ErrorCode findValueByNumber(int number) {
				return ErrorCode.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		/**
		 * Any number without a case returns null; for example, 1006 falls in a gap between 1005
		 * and 1010 and yields null, so callers must check for it.
		 */
		public static ErrorCode valueOf(int value) {
			switch (value) {
				case 0:
					return ErrNoError;
				case 1001:
					return ErrSomeGatewaysUnreachable;
				case 1002:
					return ErrAllGatewaysUnreachable;
				case 1003:
					return ErrGatewayAccessDenied;
				case 1004:
					return ErrGatewayNotConfigured;
				case 1005:
					return ErrSecurityError;
				case 1010:
					return ErrReplicaTableNotFound;
				case 1011:
					return ErrReplicaTableUpstreamMissing;
				case 1012:
					return ErrReplicaCFMismatch;
				case 1013:
					return ErrReplicaMiscError;
				case 1014:
					return ErrUnknownStream;
				case 1015:
					return ErrLicenseError;
				case 1016:
					return ErrReplicaExtMiscError;
				case 1017:
					return ErrReplicaTableUpstreamMismatch;
				case 1050:
					return ErrIndexRowKeyEncoderEncodingIsTooLong;
				case 1051:
					return ErrIndexRowKeyEncoderCastFailed;
				case 1052:
					return ErrIndexRowKeyEncoderArrayIsNotSupported;
				case 1053:
					return ErrIndexRowKeyEncoderMapIsNotSupported;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<ErrorCode> internalGetValueMap() {
			return internalValueMap;
		}

		/**
		 * The index argument is ignored, and only the wire value is stored.
		 */
		private ErrorCode(int index, int value) {
			this.value = value;
		}
	}

	public static final class ExtendedError extends GeneratedMessageLite implements ExtendedErrorOrBuilder {
		private static final ExtendedError defaultInstance;
		/**
		 * Presence bits: 1 marks ecode, 2 marks emsg and 4 marks ehost. The has methods test these
		 * bits, and writeTo and getSerializedSize emit only the fields whose bits are set.
		 */
		private int bitField0_;
		public static final int ECODE_FIELD_NUMBER = 1;
		private ErrorCode ecode_;
		public static final int EMSG_FIELD_NUMBER = 2;
		/**
		 * Holds either a String or a ByteString, and the getters below convert between the two
		 * lazily and cache the result.
		 */
		private Object emsg_;
		public static final int EHOST_FIELD_NUMBER = 3;
		private int ehost_;
		/**
		 * A value of -1 means not yet computed. Both values are filled on first use and then
		 * reused, which assumes the message no longer changes once built.
		 */
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;

		private ExtendedError(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		/**
		 * Leaves the fields unset; the static block calls initFields right after to give the
		 * default instance its defaults.
		 */
		private ExtendedError(boolean noInit) {
		}

		public static ExtendedError getDefaultInstance() {
			return defaultInstance;
		}

		public ExtendedError getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Delegates to the stream constructor, which throws with the partially read message
		 * attached when input is malformed.
		 */
		public static Parser<ExtendedError> PARSER = new AbstractParser<ExtendedError>() {
			public Error.ExtendedError parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Error.ExtendedError(input, extensionRegistry);
			}
		};

		/**
		 * Reads tags until tag 0 marks the end of input. A tag is the field number shifted left by
		 * 3, combined with the wire type, so field 1 as a varint is 8, field 2 length-delimited is
		 * 18 (2<<3|2), and field 3 as a varint is 24.
		 */
		private ExtendedError(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
						case 8:
							// An enum number with no constant leaves ecode unset. For example,
							// 1006 maps to null, so the bit stays clear and the value is dropped.
							int rawValue = input.readEnum();
							ErrorCode value = ErrorCode.valueOf(rawValue);
							if (value != null) {
								this.bitField0_ |= 1;
								this.ecode_ = value;
							}
							break;
						case 18:
							this.bitField0_ |= 2;
							this.emsg_ = input.readBytes();
							break;
						case 24:
							this.bitField0_ |= 4;
							this.ehost_ = input.readInt32();
							break;
						default:
							// parseUnknownField skips fields this message does not know. A false
							// result ends the loop just as tag 0 does.
							if (!this.parseUnknownField(input, extensionRegistry, tag)) {
								done = true;
							}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches what was read so far, so Builder.mergeFrom can still merge the partial
				// message before rethrowing.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				// Runs on both success and failure, so a partially parsed message is left in the
				// same state as a complete one.
				this.makeExtensionsImmutable();
			}

		}

		public Parser<ExtendedError> getParserForType() {
			return PARSER;
		}

		public boolean hasEcode() {
			return (this.bitField0_ & 1) == 1;
		}

		public ErrorCode getEcode() {
			return this.ecode_;
		}

		public boolean hasEmsg() {
			return (this.bitField0_ & 2) == 2;
		}

		/**
		 * Caches the decoded String only when the bytes are valid UTF-8. For invalid bytes, the
		 * ByteString is kept and decoded again on each call, so getEmsgBytes still returns the
		 * original bytes.
		 */
		public String getEmsg() {
			Object ref = this.emsg_;
			if (ref instanceof String) {
				return (String)ref;
			} else {
				ByteString bs = (ByteString)ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					this.emsg_ = s;
				}

				return s;
			}
		}

		/**
		 * Encodes a String once and replaces it with the ByteString, so the repeated calls from
		 * getSerializedSize and writeTo do not re-encode it.
		 */
		public ByteString getEmsgBytes() {
			Object ref = this.emsg_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String)ref);
				this.emsg_ = b;
				return b;
			} else {
				return (ByteString)ref;
			}
		}

		public boolean hasEhost() {
			return (this.bitField0_ & 4) == 4;
		}

		public int getEhost() {
			return this.ehost_;
		}

		/**
		 * Sets the default values that getters return when a field is absent: ErrNoError, an empty
		 * message and host 0.
		 */
		private void initFields() {
			this.ecode_ = ErrorCode.ErrNoError;
			this.emsg_ = "";
			this.ehost_ = 0;
		}

		/**
		 * The message has no required fields, so this always ends up true; the memo only avoids
		 * repeating the check.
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
			// Called first so the memoized size is computed before any bytes are written.
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeEnum(1, this.ecode_.getNumber());
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeBytes(2, this.getEmsgBytes());
			}

			if ((this.bitField0_ & 4) == 4) {
				output.writeInt32(3, this.ehost_);
			}

		}

		/**
		 * Sums the tag-and-value sizes of the present fields once and caches the total. For
		 * example, with only ecode set to 1001, the size is 1 tag byte plus a 2-byte varint,
		 * because 1001 lies between 128 and 16383, giving 3.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeEnumSize(1, this.ecode_.getNumber());
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeBytesSize(2, this.getEmsgBytes());
				}

				if ((this.bitField0_ & 4) == 4) {
					size += CodedOutputStream.computeInt32Size(3, this.ehost_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		/**
		 * Delegates Java serialization to the library's replacement object instead of writing
		 * fields directly.
		 */
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static ExtendedError parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ExtendedError parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ExtendedError parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ExtendedError parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ExtendedError parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static ExtendedError parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static ExtendedError parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static ExtendedError parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static ExtendedError parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static ExtendedError parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static ExtendedError.Builder newBuilder() {
			return ExtendedError.Builder.create();
		}

		public ExtendedError.Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies only the fields that the prototype marks as present, via Builder.mergeFrom.
		 */
		public static ExtendedError.Builder newBuilder(ExtendedError prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public ExtendedError.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// Built without a builder, so all presence bits stay 0 and every has method returns
			// false on the default instance.
			defaultInstance = new ExtendedError(true);
			defaultInstance.initFields();
		}

		/**
		 * A mutable accumulator with its own presence bits. A message is produced only by build or
		 * buildPartial, and later setter calls do not affect a message already built.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<ExtendedError, ExtendedError.Builder> implements ExtendedErrorOrBuilder {
			private int bitField0_;
			private ErrorCode ecode_ = ErrorCode.ErrNoError;
			private Object emsg_ = "";
			private int ehost_;

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static ExtendedError.Builder create() {
				return new ExtendedError.Builder();
			}

			public ExtendedError.Builder clear() {
				super.clear();
				this.ecode_ = ErrorCode.ErrNoError;
				// Each mask clears one presence bit: -2 is ~1, -3 is ~2 and -5 is ~4.
				this.bitField0_ &= -2;
				this.emsg_ = "";
				this.bitField0_ &= -3;
				this.ehost_ = 0;
				this.bitField0_ &= -5;
				return this;
			}

			public ExtendedError.Builder clone() {
				// Copies through a built message, so the clone shares the current values but not
				// this builder's later changes.
				return create().mergeFrom(this.buildPartial());
			}

			public ExtendedError getDefaultInstanceForType() {
				return ExtendedError.getDefaultInstance();
			}

			/**
			 * ExtendedError.isInitialized always returns true, so this never throws and returns
			 * the same result as buildPartial.
			 */
			public ExtendedError build() {
				ExtendedError result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Copies all three values whether or not they are present, but carries over only the
			 * presence bits that are set. An absent field therefore still reads as its default yet
			 * reports has false.
			 */
			public ExtendedError buildPartial() {
				ExtendedError result = new ExtendedError(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				// The copied values are shared rather than duplicated. This works because
				// ErrorCode constants, String and ByteString are all immutable.
				result.ecode_ = this.ecode_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 2;
				}

				result.emsg_ = this.emsg_;
				if ((from_bitField0_ & 4) == 4) {
					to_bitField0_ |= 4;
				}

				result.ehost_ = this.ehost_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			public ExtendedError.Builder mergeFrom(ExtendedError other) {
				// Merging the default instance changes nothing, so it returns at once. Otherwise
				// only the fields present in other overwrite this builder's values.
				if (other == ExtendedError.getDefaultInstance()) {
					return this;
				} else {
					if (other.hasEcode()) {
						this.setEcode(other.getEcode());
					}

					if (other.hasEmsg()) {
						this.bitField0_ |= 2;
						// Copies the raw String or ByteString directly, so no UTF-8 conversion
						// happens during a merge.
						this.emsg_ = other.emsg_;
					}

					if (other.hasEhost()) {
						this.setEhost(other.getEhost());
					}

					return this;
				}
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * When parsing fails, the partial message is still merged in the finally block before
			 * the exception propagates, so the builder keeps every field read before the error.
			 */
			public ExtendedError.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				ExtendedError parsedMessage = null;

				try {
					parsedMessage = ExtendedError.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ExtendedError)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			public boolean hasEcode() {
				return (this.bitField0_ & 1) == 1;
			}

			public ErrorCode getEcode() {
				return this.ecode_;
			}

			public ExtendedError.Builder setEcode(ErrorCode value) {
				// Null is rejected here because buildPartial and writeTo read ecode_ without
				// checking it; clearEcode is the way to unset it.
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 1;
					this.ecode_ = value;
					return this;
				}
			}

			public ExtendedError.Builder clearEcode() {
				this.bitField0_ &= -2;
				this.ecode_ = ErrorCode.ErrNoError;
				return this;
			}

			public boolean hasEmsg() {
				return (this.bitField0_ & 2) == 2;
			}

			/**
			 * Unlike the message's getEmsg, this caches the decoded String even when the bytes are
			 * not valid UTF-8, which replaces the original bytes.
			 */
			public String getEmsg() {
				Object ref = this.emsg_;
				if (!(ref instanceof String)) {
					String s = ((ByteString)ref).toStringUtf8();
					this.emsg_ = s;
					return s;
				} else {
					return (String)ref;
				}
			}

			public ByteString getEmsgBytes() {
				Object ref = this.emsg_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String)ref);
					this.emsg_ = b;
					return b;
				} else {
					return (ByteString)ref;
				}
			}

			public ExtendedError.Builder setEmsg(String value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 2;
					this.emsg_ = value;
					return this;
				}
			}

			public ExtendedError.Builder clearEmsg() {
				this.bitField0_ &= -3;
				// Resets to the default instance's value, so the cleared builder and a fresh one
				// agree.
				this.emsg_ = ExtendedError.getDefaultInstance().getEmsg();
				return this;
			}

			public ExtendedError.Builder setEmsgBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 2;
					this.emsg_ = value;
					return this;
				}
			}

			public boolean hasEhost() {
				return (this.bitField0_ & 4) == 4;
			}

			public int getEhost() {
				return this.ehost_;
			}

			/**
			 * Any int is accepted, including 0. Presence is recorded in the bit rather than
			 * inferred from the value, so an explicit 0 is still written.
			 */
			public ExtendedError.Builder setEhost(int value) {
				this.bitField0_ |= 4;
				this.ehost_ = value;
				return this;
			}

			public ExtendedError.Builder clearEhost() {
				this.bitField0_ &= -5;
				this.ehost_ = 0;
				return this;
			}
		}
	}

	/**
	 * Read-only view shared by ExtendedError and its Builder, so code can inspect either without
	 * knowing which one it holds.
	 */
	public interface ExtendedErrorOrBuilder extends MessageLiteOrBuilder {
		boolean hasEcode();

		ErrorCode getEcode();

		boolean hasEmsg();

		String getEmsg();

		ByteString getEmsgBytes();

		boolean hasEhost();

		int getEhost();
	}
}
