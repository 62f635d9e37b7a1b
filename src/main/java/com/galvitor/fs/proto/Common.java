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
	private Common() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Protobuf enum. Each number is a bit position in a volume ACL mask.
	 */
	public static enum VolumeActions implements Internal.EnumLite {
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
							FSAccessType value = FSAccessType.valueOf(input.readEnum());
							if (value != null) {
								this.bitField0_ |= 1;
								this.accessType_ = value;
							}
							break;
						case 18:
							this.bitField0_ |= 2;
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

		public FSAccessType getAccessType() {
			return this.accessType_;
		}

		public boolean hasBoolExp() {
			return (this.bitField0_ & 2) == 2;
		}

		public ByteString getBoolExp() {
			return this.boolExp_;
		}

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

		public static FileACE parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return (FileACE)PARSER.parseFrom(data);
		}

		public static FileACE.Builder newBuilder() {
			return FileACE.Builder.create();
		}

		public FileACE.Builder newBuilderForType() {
			return newBuilder();
		}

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
				this.bitField0_ = 0;
				return this;
			}

			public FileACE.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public FileACE getDefaultInstanceForType() {
				return FileACE.getDefaultInstance();
			}

			public FileACE build() {
				return this.buildPartial();
			}

			public FileACE buildPartial() {
				FileACE result = new FileACE(this);
				result.accessType_ = this.accessType_;
				result.boolExp_ = this.boolExp_;
				result.bitField0_ = this.bitField0_;
				return result;
			}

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
					parsedMessage = (FileACE)FileACE.PARSER.parsePartialFrom(input, extensionRegistry);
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

		public static FidMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return (FidMsg)PARSER.parseFrom(data);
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

			public FidMsg buildPartial() {
				FidMsg result = new FidMsg(this);
				result.cid_ = this.cid_;
				result.cinum_ = this.cinum_;
				result.uniq_ = this.uniq_;
				result.bitField0_ = this.bitField0_;
				return result;
			}

			public FidMsg.Builder mergeFrom(FidMsg other) {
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
					parsedMessage = (FidMsg)FidMsg.PARSER.parsePartialFrom(input, extensionRegistry);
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
