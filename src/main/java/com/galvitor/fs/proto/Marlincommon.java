/*
 * Defines a record of table attributes with eleven optional settings and two enums, encoded in the
 * protobuf lite wire format. Values enter in two ways. The parsing constructor reads tagged fields
 * from a CodedInputStream. The Builder's setters fill a mutable copy, which buildPartial then
 * copies into an immutable MarlinTableAttr. Both sides track which fields are present in a bit
 * mask, bitField0_, where field n uses bit 1 << (n-1). The has* methods, writeTo,
 * getSerializedSize and Builder.mergeFrom all read that mask, so a field is written or merged only
 * when its bit is set. Getters on absent fields return the defaults loaded by initFields.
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

/**
 * Holds only the nested enums, the message, its builder and the shared read interface; the private
 * constructor at the end blocks instantiation.
 */
public final class Marlincommon {

  /**
   * Protobuf enum {@code MarlinTimestampType}
   */
  public enum MarlinTimestampType
      implements Internal.EnumLite {
    /**
     * <code>NoTimestampType = 1;</code>
     */
    NoTimestampType(0, 1),
    /**
     * <code>CreateTime = 2;</code>
     */
    CreateTime(1, 2),
    /**
     * <code>LogAppendTime = 3;</code>
     */
    LogAppendTime(2, 3),
    /**
     * Wire numbers for this enum start at 1, so a raw 0 read from input matches no constant. The
     * first constructor argument is a position; the second is the wire number.
     */
    ;

    /**
     * <code>NoTimestampType = 1;</code>
     */
    public static final int NoTimestampType_VALUE = 1;
    /**
     * <code>CreateTime = 2;</code>
     */
    public static final int CreateTime_VALUE = 2;
    /**
     * <code>LogAppendTime = 3;</code>
     */
    public static final int LogAppendTime_VALUE = 3;

    /**
     * Returns the wire number, the second constructor argument: 2 for CreateTime. writeTo and
     * getSerializedSize encode this value, not ordinal(), which would give 1 for the same
     * constant.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to a constant. Any number outside 1 to 3 yields null, and the parser
     * treats null as an absent field rather than an error. For example, valueOf(3) gives
     * LogAppendTime and valueOf(0) gives null.
     */
    public static MarlinTimestampType valueOf(int value) {
      switch (value) {
        case 1: return NoTimestampType;
        case 2: return CreateTime;
        case 3: return LogAppendTime;
        default: return null;
      }
    }

    /**
     * Exposes the number-to-constant lookup as an EnumLiteMap, the form the protobuf library
     * accepts for enum lookups.
     */
    public static Internal.EnumLiteMap<MarlinTimestampType>
    internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates straight to valueOf, so it returns the same null for unknown numbers.
     */
    private static Internal.EnumLiteMap<MarlinTimestampType>
    internalValueMap =
      new Internal.EnumLiteMap<MarlinTimestampType>() {
        public MarlinTimestampType findValueByNumber(int number) {
          return MarlinTimestampType.valueOf(number);
        }
      };

    /**
     * Wire number of the constant, fixed at construction and returned by getNumber.
     */
    private final int value;

    /**
     * Keeps only the wire number; the position argument is not stored.
     */
    private MarlinTimestampType(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code CompactionConfig}
   */
  public enum CompactionConfig
      implements Internal.EnumLite {
    /**
     * <code>CompactionDisable = 0;</code>
     */
    CompactionDisable(0, 0),
    /**
     * <code>CompactionEnable = 1;</code>
     */
    CompactionEnable(1, 1),
    /**
     * <code>CompactionForceEnable = 2;</code>
     */
    CompactionForceEnable(2, 2),
    /**
     * Numbering here starts at 0, unlike MarlinTimestampType, so a raw 0 decodes to
     * CompactionDisable, which is also this field's default.
     */
    ;

    /**
     * <code>CompactionDisable = 0;</code>
     */
    public static final int CompactionDisable_VALUE = 0;
    /**
     * <code>CompactionEnable = 1;</code>
     */
    public static final int CompactionEnable_VALUE = 1;
    /**
     * <code>CompactionForceEnable = 2;</code>
     */
    public static final int CompactionForceEnable_VALUE = 2;

    /**
     * Returns the wire number used on encoding, e.g. 2 for CompactionForceEnable.
     */
    public final int getNumber() { return value; }

    /**
     * Numbers outside 0 to 2, e.g. 5, return null. The parser then drops the field, leaving
     * hasCompactionConfig false and the value at CompactionDisable.
     */
    public static CompactionConfig valueOf(int value) {
      switch (value) {
        case 0: return CompactionDisable;
        case 1: return CompactionEnable;
        case 2: return CompactionForceEnable;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<CompactionConfig>
    internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to valueOf, so unknown numbers give null here as well.
     */
    private static Internal.EnumLiteMap<CompactionConfig>
    internalValueMap =
      new Internal.EnumLiteMap<CompactionConfig>() {
        public CompactionConfig findValueByNumber(int number) {
          return CompactionConfig.valueOf(number);
        }
      };

    private final int value;

    /**
     * Stores only the wire number; the position argument is not kept.
     */
    private CompactionConfig(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf type {@code MarlinTableAttr}
   */
  public static final class MarlinTableAttr extends
      GeneratedMessageLite implements
      MarlinTableAttrOrBuilder {
    /**
     * Used only by Builder.buildPartial, which then assigns every field value and the presence
     * mask on the new object.
     */
    private MarlinTableAttr(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Leaves every field at its Java zero value, with enum fields null. The static block calls
     * initFields right after it, so the default instance still holds the declared defaults.
     */
    private MarlinTableAttr(boolean noInit) {}

    /**
     * Shared empty message, assigned once in the static block. Its presence mask is 0, so every
     * has* method returns false on it, and Builder.mergeFrom uses its identity as a shortcut.
     */
    private static final MarlinTableAttr defaultInstance;
    public static MarlinTableAttr getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Same object as getDefaultInstance, reached through an instance so library code can get it
     * without the static method.
     */
    public MarlinTableAttr getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads tags until the input ends (tag 0) or parseUnknownField returns false. Each tag is
     * (field number << 3) | wire type. All eleven fields are varints, wire type 0, so field n
     * arrives as tag 8n; field 11, for example, arrives as 88. If a field appears twice in the
     * input, the later value overwrites the earlier one, so the last one wins.
     */
    private MarlinTableAttr(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Loads the defaults first, so fields missing from the input still read as CreateTime,
      // CompactionDisable or 604800, while their presence bits stay clear.
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means there is no more data for this message.
            case 0:
              done = true;
              break;
            // Tags not listed below, such as a field number this class lacks, go to
            // parseUnknownField; a false result ends the loop.
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0. Setting bit 0x1 records presence even when the
            // value read is false, which is how hasAutoCreateTopics tells an explicit false from
            // absence.
            case 8: {
              bitField0_ |= 0x00000001;
              autoCreateTopics_ = input.readBool();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              defaultNumFeedsPerTopic_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              isChangelog_ = input.readBool();
              break;
            }
            // The enum is checked before it is stored. An unknown number, such as 9, is consumed
            // and dropped: the presence bit stays clear and the default CreateTime remains.
            case 32: {
              int rawValue = input.readEnum();
              MarlinTimestampType value = MarlinTimestampType.valueOf(rawValue);
              if (value == null) {
                break;
              }
              bitField0_ |= 0x00000008;
              defaultTimestampType_ = value;
              break;
            }
            // Same check as field 4. A raw value outside 0 to 2 leaves compactionConfig at
            // CompactionDisable with its bit clear.
            case 40: {
              int rawValue = input.readEnum();
              CompactionConfig value = CompactionConfig.valueOf(rawValue);
              if (value == null) {
                break;
              }
              bitField0_ |= 0x00000010;
              compactionConfig_ = value;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              minCompactionLagMS_ = input.readInt64();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              deleteRetentionMS_ = input.readInt64();
              break;
            }
            // Tag 64 is field 8. readUInt64 returns the raw 64-bit pattern, so values above
            // Long.MAX_VALUE arrive as negative longs.
            case 64: {
              bitField0_ |= 0x00000080;
              producerIdExpirySecs_ = input.readUInt64();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              isKeyIndex_ = input.readBool();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              allowCompactionConfig_ = input.readBool();
              break;
            }
            // Tag 88 is field 11, the highest field number; it maps to bit 0x400, which is 1 <<
            // 10.
            case 88: {
              bitField0_ |= 0x00000400;
              compactionThrottleFactor_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the object built so far, so a caller such as Builder.mergeFrom can still
        // recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rewrapped as InvalidProtocolBufferException with the same
        // message and the partial object, so callers of the parser deal with one exception type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, before the object or the exception leaves the
        // constructor.
        makeExtensionsImmutable();
      }
    }

    /**
     * One parser instance that every static parseFrom overload and Builder.mergeFrom go through;
     * parsePartialFrom just runs the stream constructor.
     */
    public static Parser<MarlinTableAttr> PARSER =
        new AbstractParser<MarlinTableAttr>() {
      public MarlinTableAttr parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MarlinTableAttr(input, extensionRegistry);
      }
    };

    /**
     * Returns the shared PARSER, giving library code access to it through an instance.
     */
    public Parser<MarlinTableAttr> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask: bit 1 << (n-1) is set when field n was read or copied in, e.g. 0x20 for field
     * 6. Getters ignore it, while has* methods, writeTo and getSerializedSize depend on it.
     */
    private int bitField0_;
    // optional bool autoCreateTopics = 1;
    public static final int AUTOCREATETOPICS_FIELD_NUMBER = 1;
    private boolean autoCreateTopics_;
    /**
     * <code>optional bool autoCreateTopics = 1;</code>
     */
    public boolean hasAutoCreateTopics() {
      // Presence comes only from the mask, so a field explicitly set to its default value still
      // reports true here.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional bool autoCreateTopics = 1;</code>
     */
    public boolean getAutoCreateTopics() {
      // Returns false both when the field is absent and when it was sent as false; call
      // hasAutoCreateTopics to tell them apart.
      return autoCreateTopics_;
    }

    // optional int32 defaultNumFeedsPerTopic = 2;
    public static final int DEFAULTNUMFEEDSPERTOPIC_FIELD_NUMBER = 2;
    private int defaultNumFeedsPerTopic_;
    /**
     * <code>optional int32 defaultNumFeedsPerTopic = 2;</code>
     */
    public boolean hasDefaultNumFeedsPerTopic() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 defaultNumFeedsPerTopic = 2;</code>
     */
    public int getDefaultNumFeedsPerTopic() {
      // Returns 0 when absent, the same as an explicit 0.
      return defaultNumFeedsPerTopic_;
    }

    // optional bool isChangelog = 3;
    public static final int ISCHANGELOG_FIELD_NUMBER = 3;
    private boolean isChangelog_;
    /**
     * <code>optional bool isChangelog = 3;</code>
     */
    public boolean hasIsChangelog() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bool isChangelog = 3;</code>
     */
    public boolean getIsChangelog() {
      return isChangelog_;
    }

    // optional .MarlinTimestampType defaultTimestampType = 4;
    public static final int DEFAULTTIMESTAMPTYPE_FIELD_NUMBER = 4;
    private MarlinTimestampType defaultTimestampType_;
    /**
     * <code>optional .MarlinTimestampType defaultTimestampType = 4;</code>
     */
    public boolean hasDefaultTimestampType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .MarlinTimestampType defaultTimestampType = 4;</code>
     */
    public MarlinTimestampType getDefaultTimestampType() {
      // Never null: initFields sets CreateTime, and the parser stores only non-null results of
      // valueOf.
      return defaultTimestampType_;
    }

    // optional .CompactionConfig compactionConfig = 5;
    public static final int COMPACTIONCONFIG_FIELD_NUMBER = 5;
    private CompactionConfig compactionConfig_;
    /**
     * <code>optional .CompactionConfig compactionConfig = 5;</code>
     */
    public boolean hasCompactionConfig() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional .CompactionConfig compactionConfig = 5;</code>
     */
    public CompactionConfig getCompactionConfig() {
      // Never null, for the same reason: the default is CompactionDisable, and unknown numbers are
      // never stored.
      return compactionConfig_;
    }

    // optional int64 minCompactionLagMS = 6;
    public static final int MINCOMPACTIONLAGMS_FIELD_NUMBER = 6;
    private long minCompactionLagMS_;
    /**
     * <code>optional int64 minCompactionLagMS = 6;</code>
     */
    public boolean hasMinCompactionLagMS() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 minCompactionLagMS = 6;</code>
     */
    public long getMinCompactionLagMS() {
      // Returns 0 when the field is absent.
      return minCompactionLagMS_;
    }

    // optional int64 deleteRetentionMS = 7;
    public static final int DELETERETENTIONMS_FIELD_NUMBER = 7;
    private long deleteRetentionMS_;
    /**
     * <code>optional int64 deleteRetentionMS = 7;</code>
     */
    public boolean hasDeleteRetentionMS() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int64 deleteRetentionMS = 7;</code>
     */
    public long getDeleteRetentionMS() {
      return deleteRetentionMS_;
    }

    // optional uint64 producerIdExpirySecs = 8;
    public static final int PRODUCERIDEXPIRYSECS_FIELD_NUMBER = 8;
    private long producerIdExpirySecs_;
    /**
     * <code>optional uint64 producerIdExpirySecs = 8;</code>
     */
    public boolean hasProducerIdExpirySecs() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional uint64 producerIdExpirySecs = 8;</code>
     */
    public long getProducerIdExpirySecs() {
      // Holds the raw 64-bit pattern of an unsigned value. Use Long.toUnsignedString or
      // Long.compareUnsigned when values beyond Long.MAX_VALUE matter; the default is 604800.
      return producerIdExpirySecs_;
    }

    // optional bool isKeyIndex = 9;
    public static final int ISKEYINDEX_FIELD_NUMBER = 9;
    private boolean isKeyIndex_;
    /**
     * <code>optional bool isKeyIndex = 9;</code>
     */
    public boolean hasIsKeyIndex() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional bool isKeyIndex = 9;</code>
     */
    public boolean getIsKeyIndex() {
      return isKeyIndex_;
    }

    // optional bool allowCompactionConfig = 10;
    public static final int ALLOWCOMPACTIONCONFIG_FIELD_NUMBER = 10;
    private boolean allowCompactionConfig_;
    /**
     * <code>optional bool allowCompactionConfig = 10;</code>
     */
    public boolean hasAllowCompactionConfig() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional bool allowCompactionConfig = 10;</code>
     */
    public boolean getAllowCompactionConfig() {
      return allowCompactionConfig_;
    }

    // optional int64 compactionThrottleFactor = 11;
    public static final int COMPACTIONTHROTTLEFACTOR_FIELD_NUMBER = 11;
    private long compactionThrottleFactor_;
    /**
     * <code>optional int64 compactionThrottleFactor = 11;</code>
     */
    public boolean hasCompactionThrottleFactor() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int64 compactionThrottleFactor = 11;</code>
     */
    public long getCompactionThrottleFactor() {
      // Returns 0 when absent; check hasCompactionThrottleFactor to tell that apart from an
      // explicit 0.
      return compactionThrottleFactor_;
    }

    /**
     * Sets the declared defaults. Three of them differ from Java zero values: defaultTimestampType
     * is CreateTime, compactionConfig is CompactionDisable instead of null, and
     * producerIdExpirySecs is 604800. No presence bit is touched.
     */
    private void initFields() {
      autoCreateTopics_ = false;
      defaultNumFeedsPerTopic_ = 0;
      isChangelog_ = false;
      defaultTimestampType_ = MarlinTimestampType.CreateTime;
      compactionConfig_ = CompactionConfig.CompactionDisable;
      minCompactionLagMS_ = 0L;
      deleteRetentionMS_ = 0L;
      producerIdExpirySecs_ = 604800L;
      isKeyIndex_ = false;
      allowCompactionConfig_ = false;
      compactionThrottleFactor_ = 0L;
    }
    /**
     * Cache for isInitialized: -1 means not computed yet, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * The message has no required fields, so the check always ends with true; the cache only skips
     * repeating it.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending field-number order, each only when its presence bit is set; a
     * message with an all-clear mask writes no bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills memoizedSerializedSize before anything is written; the returned value is not used
      // here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(1, autoCreateTopics_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, defaultNumFeedsPerTopic_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, isChangelog_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Writes the wire number from getNumber, e.g. 2 for CreateTime, not the ordinal.
        output.writeEnum(4, defaultTimestampType_.getNumber());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeEnum(5, compactionConfig_.getNumber());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, minCompactionLagMS_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, deleteRetentionMS_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // Unsigned varint encoding of the stored 64-bit pattern, matching readUInt64 in the
        // parser.
        output.writeUInt64(8, producerIdExpirySecs_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBool(9, isKeyIndex_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBool(10, allowCompactionConfig_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt64(11, compactionThrottleFactor_);
      }
    }

    /**
     * Cached byte size; -1 means not computed yet. A built message has no setters, so once
     * computed the value stays correct.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds the tag bytes plus the value bytes of each present field. For example,
     * autoCreateTopics=true costs 1 + 1 = 2 bytes, and producerIdExpirySecs=604800 costs 1 + 3 = 4
     * bytes, because 604800 lies between 2^14 and 2^21 and so needs 3 varint bytes. With only
     * those two fields present, the result is 6.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBoolSize(1, autoCreateTopics_);
      }
      // A negative int32 is sign-extended to 64 bits on the wire, so -1 costs 1 tag byte plus 10
      // value bytes, 11 in all.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, defaultNumFeedsPerTopic_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBoolSize(3, isChangelog_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeEnumSize(4, defaultTimestampType_.getNumber());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeEnumSize(5, compactionConfig_.getNumber());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, minCompactionLagMS_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(7, deleteRetentionMS_);
      }
      // Sized as an unsigned varint. A stored negative long counts as a large unsigned value and
      // takes 10 value bytes.
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeUInt64Size(8, producerIdExpirySecs_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBoolSize(9, isKeyIndex_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBoolSize(10, allowCompactionConfig_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeInt64Size(11, compactionThrottleFactor_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization writes whatever the superclass's writeReplace returns in place of this
     * object.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload forwards to PARSER, which builds the message through the stream
     * constructor; a malformed input surfaces as InvalidProtocolBufferException.
     */
    public static MarlinTableAttr parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MarlinTableAttr parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses the whole array as one message; a zero-length array yields a message with every
     * presence bit clear.
     */
    public static MarlinTableAttr parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MarlinTableAttr parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Consumes the stream to its end as a single message, so it cannot read several messages from
     * one stream.
     */
    public static MarlinTableAttr parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MarlinTableAttr parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on the same stream.
     */
    public static MarlinTableAttr parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MarlinTableAttr parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MarlinTableAttr parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MarlinTableAttr parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Every builder starts with all presence bits clear and fields at the same defaults as
     * initFields.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Merges only the fields present in prototype, so fields absent there stay absent in the new
     * builder.
     */
    public static Builder newBuilder(MarlinTableAttr prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Copies this message into a new builder; later changes to the builder leave this message as
     * it is.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code MarlinTableAttr}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MarlinTableAttr, Builder>
        implements
        MarlinTableAttrOrBuilder {
      // Construct using MarlinTableAttr.newBuilder()
      private Builder() {
        // Calls a hook that has no body in this class.
        maybeForceBuilderInitialization();
      }


      private static Builder create() {
        return new Builder();
      }

      private void maybeForceBuilderInitialization() {
      }
      /**
       * Resets every field to the same defaults as initFields and clears each presence bit;
       * producerIdExpirySecs, for example, goes back to 604800. A builder cleared this way builds
       * a message whose getters and has* methods match the default instance.
       */
      public Builder clear() {
        super.clear();
        autoCreateTopics_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        defaultNumFeedsPerTopic_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        isChangelog_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        defaultTimestampType_ = MarlinTimestampType.CreateTime;
        bitField0_ = (bitField0_ & ~0x00000008);
        compactionConfig_ = CompactionConfig.CompactionDisable;
        bitField0_ = (bitField0_ & ~0x00000010);
        minCompactionLagMS_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        deleteRetentionMS_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        producerIdExpirySecs_ = 604800L;
        bitField0_ = (bitField0_ & ~0x00000080);
        isKeyIndex_ = false;
        bitField0_ = (bitField0_ & ~0x00000100);
        allowCompactionConfig_ = false;
        bitField0_ = (bitField0_ & ~0x00000200);
        compactionThrottleFactor_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }

      /**
       * Copies through buildPartial and then mergeFrom, so present fields keep their presence
       * bits. Absent fields take the new builder's defaults, which are the same values.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public MarlinTableAttr getDefaultInstanceForType() {
        return MarlinTableAttr.getDefaultInstance();
      }

      /**
       * Same as buildPartial plus the isInitialized check, which never fails for this message.
       */
      public MarlinTableAttr build() {
        MarlinTableAttr result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value whether or not it is present, but carries over only the set bits. All
       * fields are primitives or enum constants, so later setter calls on this builder do not
       * alter a message already built.
       */
      public MarlinTableAttr buildPartial() {
        MarlinTableAttr result = new MarlinTableAttr(this);
        // Bits are carried over one by one. Each builder bit maps to the same message bit, so 0x40
        // stays 0x40.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.autoCreateTopics_ = autoCreateTopics_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.defaultNumFeedsPerTopic_ = defaultNumFeedsPerTopic_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.isChangelog_ = isChangelog_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.defaultTimestampType_ = defaultTimestampType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.compactionConfig_ = compactionConfig_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.minCompactionLagMS_ = minCompactionLagMS_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.deleteRetentionMS_ = deleteRetentionMS_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.producerIdExpirySecs_ = producerIdExpirySecs_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.isKeyIndex_ = isKeyIndex_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.allowCompactionConfig_ = allowCompactionConfig_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.compactionThrottleFactor_ = compactionThrottleFactor_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Copies only fields whose presence bit is set in other, overwriting this builder's values;
       * absent fields leave this builder's values alone. Example: merging a message with only
       * isKeyIndex=false set into a builder holding isKeyIndex=true yields false.
       */
      public Builder mergeFrom(MarlinTableAttr other) {
        // Identity shortcut: the default instance has no presence bits, so merging it field by
        // field would change nothing.
        if (other == MarlinTableAttr.getDefaultInstance()) return this;
        if (other.hasAutoCreateTopics()) {
          setAutoCreateTopics(other.getAutoCreateTopics());
        }
        if (other.hasDefaultNumFeedsPerTopic()) {
          setDefaultNumFeedsPerTopic(other.getDefaultNumFeedsPerTopic());
        }
        if (other.hasIsChangelog()) {
          setIsChangelog(other.getIsChangelog());
        }
        if (other.hasDefaultTimestampType()) {
          setDefaultTimestampType(other.getDefaultTimestampType());
        }
        if (other.hasCompactionConfig()) {
          setCompactionConfig(other.getCompactionConfig());
        }
        if (other.hasMinCompactionLagMS()) {
          setMinCompactionLagMS(other.getMinCompactionLagMS());
        }
        if (other.hasDeleteRetentionMS()) {
          setDeleteRetentionMS(other.getDeleteRetentionMS());
        }
        if (other.hasProducerIdExpirySecs()) {
          setProducerIdExpirySecs(other.getProducerIdExpirySecs());
        }
        if (other.hasIsKeyIndex()) {
          setIsKeyIndex(other.getIsKeyIndex());
        }
        if (other.hasAllowCompactionConfig()) {
          setAllowCompactionConfig(other.getAllowCompactionConfig());
        }
        if (other.hasCompactionThrottleFactor()) {
          setCompactionThrottleFactor(other.getCompactionThrottleFactor());
        }
        return this;
      }

      /**
       * No field is required, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one message and merges its present fields over this builder. On a parse error, the
       * partial message attached by the constructor is still merged in the finally block before
       * the exception propagates. Fields read before the error therefore end up in this builder.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        MarlinTableAttr parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Cast needed because getUnfinishedMessage returns the general message type; the partial
          // object came from this class's own constructor.
          parsedMessage = (MarlinTableAttr) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence mask, with the same bit layout as the message; buildPartial
       * copies it over.
       */
      private int bitField0_;

      // optional bool autoCreateTopics = 1;
      private boolean autoCreateTopics_ ;
      /**
       * <code>optional bool autoCreateTopics = 1;</code>
       */
      public boolean hasAutoCreateTopics() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional bool autoCreateTopics = 1;</code>
       */
      public boolean getAutoCreateTopics() {
        return autoCreateTopics_;
      }
      /**
       * <code>optional bool autoCreateTopics = 1;</code>
       */
      public Builder setAutoCreateTopics(boolean value) {
        // The bit is set even when value is false, so hasAutoCreateTopics turns true and writeTo
        // will emit the field.
        bitField0_ |= 0x00000001;
        autoCreateTopics_ = value;
        
        return this;
      }
      /**
       * <code>optional bool autoCreateTopics = 1;</code>
       */
      public Builder clearAutoCreateTopics() {
        // Clears the bit and restores the default, so the field is neither reported as present nor
        // written.
        bitField0_ = (bitField0_ & ~0x00000001);
        autoCreateTopics_ = false;
        
        return this;
      }

      // optional int32 defaultNumFeedsPerTopic = 2;
      private int defaultNumFeedsPerTopic_ ;
      /**
       * <code>optional int32 defaultNumFeedsPerTopic = 2;</code>
       */
      public boolean hasDefaultNumFeedsPerTopic() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 defaultNumFeedsPerTopic = 2;</code>
       */
      public int getDefaultNumFeedsPerTopic() {
        return defaultNumFeedsPerTopic_;
      }
      /**
       * <code>optional int32 defaultNumFeedsPerTopic = 2;</code>
       */
      public Builder setDefaultNumFeedsPerTopic(int value) {
        // Any int is accepted, negatives included; see the size note in getSerializedSize for
        // their cost.
        bitField0_ |= 0x00000002;
        defaultNumFeedsPerTopic_ = value;
        
        return this;
      }
      /**
       * <code>optional int32 defaultNumFeedsPerTopic = 2;</code>
       */
      public Builder clearDefaultNumFeedsPerTopic() {
        bitField0_ = (bitField0_ & ~0x00000002);
        defaultNumFeedsPerTopic_ = 0;
        
        return this;
      }

      // optional bool isChangelog = 3;
      private boolean isChangelog_ ;
      /**
       * <code>optional bool isChangelog = 3;</code>
       */
      public boolean hasIsChangelog() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional bool isChangelog = 3;</code>
       */
      public boolean getIsChangelog() {
        return isChangelog_;
      }
      /**
       * <code>optional bool isChangelog = 3;</code>
       */
      public Builder setIsChangelog(boolean value) {
        bitField0_ |= 0x00000004;
        isChangelog_ = value;
        
        return this;
      }
      /**
       * <code>optional bool isChangelog = 3;</code>
       */
      public Builder clearIsChangelog() {
        bitField0_ = (bitField0_ & ~0x00000004);
        isChangelog_ = false;
        
        return this;
      }

      // optional .MarlinTimestampType defaultTimestampType = 4;
      private MarlinTimestampType defaultTimestampType_ = MarlinTimestampType.CreateTime;
      /**
       * <code>optional .MarlinTimestampType defaultTimestampType = 4;</code>
       */
      public boolean hasDefaultTimestampType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional .MarlinTimestampType defaultTimestampType = 4;</code>
       */
      public MarlinTimestampType getDefaultTimestampType() {
        return defaultTimestampType_;
      }
      /**
       * <code>optional .MarlinTimestampType defaultTimestampType = 4;</code>
       */
      public Builder setDefaultTimestampType(MarlinTimestampType value) {
        // Null is rejected because writeTo and getSerializedSize call getNumber on the stored
        // value.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        defaultTimestampType_ = value;
        
        return this;
      }
      /**
       * <code>optional .MarlinTimestampType defaultTimestampType = 4;</code>
       */
      public Builder clearDefaultTimestampType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Restores CreateTime rather than null, so the getter stays non-null.
        defaultTimestampType_ = MarlinTimestampType.CreateTime;
        
        return this;
      }

      // optional .CompactionConfig compactionConfig = 5;
      private CompactionConfig compactionConfig_ = CompactionConfig.CompactionDisable;
      /**
       * <code>optional .CompactionConfig compactionConfig = 5;</code>
       */
      public boolean hasCompactionConfig() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional .CompactionConfig compactionConfig = 5;</code>
       */
      public CompactionConfig getCompactionConfig() {
        return compactionConfig_;
      }
      /**
       * <code>optional .CompactionConfig compactionConfig = 5;</code>
       */
      public Builder setCompactionConfig(CompactionConfig value) {
        // Null is rejected for the same reason as in setDefaultTimestampType.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        compactionConfig_ = value;
        
        return this;
      }
      /**
       * <code>optional .CompactionConfig compactionConfig = 5;</code>
       */
      public Builder clearCompactionConfig() {
        bitField0_ = (bitField0_ & ~0x00000010);
        // Restores CompactionDisable, wire number 0, and clears bit 0x10.
        compactionConfig_ = CompactionConfig.CompactionDisable;
        
        return this;
      }

      // optional int64 minCompactionLagMS = 6;
      private long minCompactionLagMS_ ;
      /**
       * <code>optional int64 minCompactionLagMS = 6;</code>
       */
      public boolean hasMinCompactionLagMS() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 minCompactionLagMS = 6;</code>
       */
      public long getMinCompactionLagMS() {
        return minCompactionLagMS_;
      }
      /**
       * <code>optional int64 minCompactionLagMS = 6;</code>
       */
      public Builder setMinCompactionLagMS(long value) {
        bitField0_ |= 0x00000020;
        minCompactionLagMS_ = value;
        
        return this;
      }
      /**
       * <code>optional int64 minCompactionLagMS = 6;</code>
       */
      public Builder clearMinCompactionLagMS() {
        bitField0_ = (bitField0_ & ~0x00000020);
        minCompactionLagMS_ = 0L;
        
        return this;
      }

      // optional int64 deleteRetentionMS = 7;
      private long deleteRetentionMS_ ;
      /**
       * <code>optional int64 deleteRetentionMS = 7;</code>
       */
      public boolean hasDeleteRetentionMS() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional int64 deleteRetentionMS = 7;</code>
       */
      public long getDeleteRetentionMS() {
        return deleteRetentionMS_;
      }
      /**
       * <code>optional int64 deleteRetentionMS = 7;</code>
       */
      public Builder setDeleteRetentionMS(long value) {
        bitField0_ |= 0x00000040;
        deleteRetentionMS_ = value;
        
        return this;
      }
      /**
       * <code>optional int64 deleteRetentionMS = 7;</code>
       */
      public Builder clearDeleteRetentionMS() {
        bitField0_ = (bitField0_ & ~0x00000040);
        deleteRetentionMS_ = 0L;
        
        return this;
      }

      // optional uint64 producerIdExpirySecs = 8;
      private long producerIdExpirySecs_ = 604800L;
      /**
       * <code>optional uint64 producerIdExpirySecs = 8;</code>
       */
      public boolean hasProducerIdExpirySecs() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional uint64 producerIdExpirySecs = 8;</code>
       */
      public long getProducerIdExpirySecs() {
        return producerIdExpirySecs_;
      }
      /**
       * <code>optional uint64 producerIdExpirySecs = 8;</code>
       */
      public Builder setProducerIdExpirySecs(long value) {
        // Stores the 64-bit pattern as given; a negative long is written as a large unsigned
        // value.
        bitField0_ |= 0x00000080;
        producerIdExpirySecs_ = value;
        
        return this;
      }
      /**
       * <code>optional uint64 producerIdExpirySecs = 8;</code>
       */
      public Builder clearProducerIdExpirySecs() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Restores 604800, the same default set by initFields and clear.
        producerIdExpirySecs_ = 604800L;
        
        return this;
      }

      // optional bool isKeyIndex = 9;
      private boolean isKeyIndex_ ;
      /**
       * <code>optional bool isKeyIndex = 9;</code>
       */
      public boolean hasIsKeyIndex() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional bool isKeyIndex = 9;</code>
       */
      public boolean getIsKeyIndex() {
        return isKeyIndex_;
      }
      /**
       * <code>optional bool isKeyIndex = 9;</code>
       */
      public Builder setIsKeyIndex(boolean value) {
        bitField0_ |= 0x00000100;
        isKeyIndex_ = value;
        
        return this;
      }
      /**
       * <code>optional bool isKeyIndex = 9;</code>
       */
      public Builder clearIsKeyIndex() {
        bitField0_ = (bitField0_ & ~0x00000100);
        isKeyIndex_ = false;
        
        return this;
      }

      // optional bool allowCompactionConfig = 10;
      private boolean allowCompactionConfig_ ;
      /**
       * <code>optional bool allowCompactionConfig = 10;</code>
       */
      public boolean hasAllowCompactionConfig() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional bool allowCompactionConfig = 10;</code>
       */
      public boolean getAllowCompactionConfig() {
        return allowCompactionConfig_;
      }
      /**
       * <code>optional bool allowCompactionConfig = 10;</code>
       */
      public Builder setAllowCompactionConfig(boolean value) {
        bitField0_ |= 0x00000200;
        allowCompactionConfig_ = value;
        
        return this;
      }
      /**
       * <code>optional bool allowCompactionConfig = 10;</code>
       */
      public Builder clearAllowCompactionConfig() {
        bitField0_ = (bitField0_ & ~0x00000200);
        allowCompactionConfig_ = false;
        
        return this;
      }

      // optional int64 compactionThrottleFactor = 11;
      private long compactionThrottleFactor_ ;
      /**
       * <code>optional int64 compactionThrottleFactor = 11;</code>
       */
      public boolean hasCompactionThrottleFactor() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional int64 compactionThrottleFactor = 11;</code>
       */
      public long getCompactionThrottleFactor() {
        return compactionThrottleFactor_;
      }
      /**
       * <code>optional int64 compactionThrottleFactor = 11;</code>
       */
      public Builder setCompactionThrottleFactor(long value) {
        bitField0_ |= 0x00000400;
        // Any long is accepted; a negative value costs 10 varint bytes plus the tag byte.
        compactionThrottleFactor_ = value;
        
        return this;
      }
      /**
       * <code>optional int64 compactionThrottleFactor = 11;</code>
       */
      public Builder clearCompactionThrottleFactor() {
        bitField0_ = (bitField0_ & ~0x00000400);
        compactionThrottleFactor_ = 0L;
        
        return this;
      }
    }

    static {
      // Builds the default instance without field setup, then loads the defaults. Its presence
      // mask stays 0, so every has* method reports false while the getters return the defaults.
      defaultInstance = new MarlinTableAttr(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read view shared by MarlinTableAttr and its Builder: one has/get pair per field. Callers can
   * inspect either a built message or a builder in progress through this one type.
   */
  public interface MarlinTableAttrOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional bool autoCreateTopics = 1;</code>
     */
    boolean hasAutoCreateTopics();
    /**
     * <code>optional bool autoCreateTopics = 1;</code>
     */
    boolean getAutoCreateTopics();

    /**
     * <code>optional int32 defaultNumFeedsPerTopic = 2;</code>
     */
    boolean hasDefaultNumFeedsPerTopic();
    /**
     * <code>optional int32 defaultNumFeedsPerTopic = 2;</code>
     */
    int getDefaultNumFeedsPerTopic();

    /**
     * <code>optional bool isChangelog = 3;</code>
     */
    boolean hasIsChangelog();
    /**
     * <code>optional bool isChangelog = 3;</code>
     */
    boolean getIsChangelog();

    /**
     * <code>optional .MarlinTimestampType defaultTimestampType = 4;</code>
     */
    boolean hasDefaultTimestampType();
    /**
     * <code>optional .MarlinTimestampType defaultTimestampType = 4;</code>
     */
    MarlinTimestampType getDefaultTimestampType();

    /**
     * <code>optional .CompactionConfig compactionConfig = 5;</code>
     */
    boolean hasCompactionConfig();
    /**
     * <code>optional .CompactionConfig compactionConfig = 5;</code>
     */
    CompactionConfig getCompactionConfig();

    /**
     * <code>optional int64 minCompactionLagMS = 6;</code>
     */
    boolean hasMinCompactionLagMS();
    /**
     * <code>optional int64 minCompactionLagMS = 6;</code>
     */
    long getMinCompactionLagMS();

    /**
     * <code>optional int64 deleteRetentionMS = 7;</code>
     */
    boolean hasDeleteRetentionMS();
    /**
     * <code>optional int64 deleteRetentionMS = 7;</code>
     */
    long getDeleteRetentionMS();

    /**
     * <code>optional uint64 producerIdExpirySecs = 8;</code>
     */
    boolean hasProducerIdExpirySecs();
    /**
     * <code>optional uint64 producerIdExpirySecs = 8;</code>
     */
    long getProducerIdExpirySecs();

    /**
     * <code>optional bool isKeyIndex = 9;</code>
     */
    boolean hasIsKeyIndex();
    /**
     * <code>optional bool isKeyIndex = 9;</code>
     */
    boolean getIsKeyIndex();

    /**
     * <code>optional bool allowCompactionConfig = 10;</code>
     */
    boolean hasAllowCompactionConfig();
    /**
     * <code>optional bool allowCompactionConfig = 10;</code>
     */
    boolean getAllowCompactionConfig();

    /**
     * <code>optional int64 compactionThrottleFactor = 11;</code>
     */
    boolean hasCompactionThrottleFactor();
    /**
     * <code>optional int64 compactionThrottleFactor = 11;</code>
     */
    long getCompactionThrottleFactor();
  }

  /**
   * Blocks instantiation; the class only holds nested types and the static registration method.
   */
  private Marlincommon() {}

  /**
   * Registers all of the extensions in the given registry which are
   * known by this version of the proto compiler.
   */
  public static void registerAllExtensions(
    ExtensionRegistryLite registry) {
  }
}
