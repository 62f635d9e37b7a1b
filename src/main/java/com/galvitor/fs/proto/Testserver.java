/*
 * Defines four immutable protocol buffer lite messages, each paired with a mutable Builder, plus
 * three enums whose constants carry the wire numbers 1 and 2. Values reach a message in one of two
 * ways: a Builder's setters record values and presence bits that buildPartial copies into a new
 * message, or PARSER runs the private stream constructor, which reads tags until the input ends. A
 * message is written out by writeTo, which emits only the fields whose presence bit is set, in
 * ascending field-number order, after getSerializedSize has cached the byte count. Each message
 * class keeps a static default instance, built in its static block; getDefaultInstance returns it,
 * and mergeFrom treats it as a no-op. SetContainersStateResponse is the only message with a
 * required field, so only its build and checked parse can reject a message for a missing value.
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

import java.io.ObjectStreamException;

/**
 * Protocol buffer messages and enums for the test server procedures.
 */
public final class Testserver {
  /**
   * Private, so the outer class is never instantiated; it only namespaces the nested enums,
   * interfaces and messages.
   */
  private Testserver() {
  }

  /**
   * Each constant stores only its wire number; the index argument passed to the constructor is
   * discarded.
   */
  public enum TestProg
      implements Internal.EnumLite {
    /**
     * The second argument, 1 here and 2 below, is what getNumber returns and what valueOf accepts;
     * the first argument is never stored.
     */
    SetFileserverFlagsProc(0, 1),
    SetContainersStateProc(1, 2),;

    /**
     * These int constants mirror the wire numbers, so code can switch on a raw number read from
     * the wire without converting it to the enum first.
     */
    public static final int SetFileserverFlagsProc_VALUE = 1;
    public static final int SetContainersStateProc_VALUE = 2;

    /**
     * Returns the wire number, not the ordinal: SetContainersStateProc has ordinal 1 but getNumber
     * returns 2.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * Maps a wire number back to a constant; this overload takes an int, so it sits beside the
     * inherited valueOf(String) without clashing.
     */
    public static TestProg valueOf(int value) {
      switch (value) {
        case 1:
          return SetFileserverFlagsProc;
        case 2:
          return SetContainersStateProc;
        default:
          // Any number except 1 or 2 yields null, including 0 and negatives, so callers must check
          // for null before using the result.
          return null;
      }
    }

    /**
     * Gives the library the number-to-constant lookup it uses when it decodes this enum from the
     * wire.
     */
    public static Internal.EnumLiteMap<TestProg>
    internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Delegates to valueOf, so an unknown number also maps to null here rather than raising an
     * exception.
     */
    private static Internal.EnumLiteMap<TestProg>
        internalValueMap =
        new Internal.EnumLiteMap<TestProg>() {
          @Override
          public TestProg findValueByNumber(int number) {
            return TestProg.valueOf(number);
          }
        };
    /**
     * The wire number; it is final and set once per constant at class load.
     */
    private final int value;

    /**
     * The index parameter is accepted only to keep the constant declarations uniform and is not
     * kept.
     */
    TestProg(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Leaves the registry unchanged, since nothing in this class declares an extension field for it
   * to add.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Same layout as TestProg: two constants whose stored value is the second constructor argument.
   */
  public enum FileServerFlags
      implements Internal.EnumLite {
    FileServerFlagsFCR(0, 1),
    FileServerFlagsHB(1, 2),;

    public static final int FileServerFlagsFCR_VALUE = 1;
    public static final int FileServerFlagsHB_VALUE = 2;

    public final int getNumber() {
      return value;
    }

    /**
     * Lookup is exact: valueOf(3) returns null even though 3 equals 1 | 2, so a number that
     * combines both values does not map to any constant.
     */
    public static FileServerFlags valueOf(int value) {
      switch (value) {
        case 1:
          return FileServerFlagsFCR;
        case 2:
          return FileServerFlagsHB;
        default:
          // Unknown numbers give null, as in the other enums.
          return null;
      }
    }

    public static Internal.EnumLiteMap<FileServerFlags>
    internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Wraps valueOf so the library's lookups follow the same null-on-unknown rule.
     */
    private static Internal.EnumLiteMap<FileServerFlags>
        internalValueMap =
        new Internal.EnumLiteMap<FileServerFlags>() {
          @Override
          public FileServerFlags findValueByNumber(int number) {
            return FileServerFlags.valueOf(number);
          }
        };
    private final int value;

    /**
     * The index argument is ignored; only the wire number is stored.
     */
    FileServerFlags(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Two constants with wire numbers 1 and 2, following the same pattern as the other enums.
   */
  public enum ContainerState
      implements Internal.EnumLite {
    ContainerStateCorrupt(0, 1),
    ContainerStateStale(1, 2),;

    public static final int ContainerStateCorrupt_VALUE = 1;
    public static final int ContainerStateStale_VALUE = 2;

    public final int getNumber() {
      return value;
    }

    /**
     * Numbers other than 1 and 2, including 0, return null rather than a default constant.
     */
    public static ContainerState valueOf(int value) {
      switch (value) {
        case 1:
          return ContainerStateCorrupt;
        case 2:
          return ContainerStateStale;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap<ContainerState>
    internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Library-facing lookup that defers to valueOf.
     */
    private static Internal.EnumLiteMap<ContainerState>
        internalValueMap =
        new Internal.EnumLiteMap<ContainerState>() {
          @Override
          public ContainerState findValueByNumber(int number) {
            return ContainerState.valueOf(number);
          }
        };
    private final int value;

    /**
     * Stores only the wire number; the ordinal comes from the declaration order.
     */
    ContainerState(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Read-only view shared by the message and its Builder, so a caller can inspect either one
   * without building; every has method reports a presence bit and every get method returns 0 when
   * that bit is clear.
   */
  public interface SetFileserverFlagsRequestOrBuilder
      extends MessageLiteOrBuilder {
    /** <code>optional uint32 fileserverflag = 1;</code> */
    boolean hasFileserverflag();
    /** <code>optional uint32 fileserverflag = 1;</code> */
    int getFileserverflag();

    /** <code>optional uint32 heartbeattime = 2;</code> */
    boolean hasHeartbeattime();
    /** <code>optional uint32 heartbeattime = 2;</code> */
    int getHeartbeattime();

    /** <code>optional int32 arg1 = 3;</code> */
    boolean hasArg1();
    /** <code>optional int32 arg1 = 3;</code> */
    int getArg1();

    /** <code>optional int32 arg2 = 4;</code> */
    boolean hasArg2();
    /** <code>optional int32 arg2 = 4;</code> */
    int getArg2();

    /** <code>optional int64 longarg1 = 5;</code> */
    boolean hasLongarg1();
    /** <code>optional int64 longarg1 = 5;</code> */
    long getLongarg1();
  }

  /** Protobuf type {@code SetFileserverFlagsRequest} */
  public static final class SetFileserverFlagsRequest extends
      GeneratedMessageLite
      implements SetFileserverFlagsRequestOrBuilder {
    // Use SetFileserverFlagsRequest.newBuilder() to construct.
    private SetFileserverFlagsRequest(GeneratedMessageLite.Builder builder) {
      // Hands the builder to the library base class; buildPartial then assigns every field and
      // presence bit directly on the new instance.
      super(builder);
    }

    /**
     * Used only by the static block to make the default instance; fields keep Java defaults until
     * initFields runs there.
     */
    private SetFileserverFlagsRequest(boolean noInit) {
    }

    /**
     * Final and assigned once in the static block at the end of the class, so every caller shares
     * this one object.
     */
    private static final SetFileserverFlagsRequest defaultInstance;

    /**
     * Returns the same object on every call, which lets Builder.mergeFrom recognise it by identity
     * and skip it.
     */
    public static SetFileserverFlagsRequest getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public SetFileserverFlagsRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads a serialized message field by field. Each tag is the field number shifted left by
     * three, OR'd with the wire type: field 1 as a varint is (1 << 3) | 0 = 8, and field 5 as a
     * varint is (5 << 3) | 0 = 40.
     */
    private SetFileserverFlagsRequest(CodedInputStream input,
                                      ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets defaults before reading, so a field missing from the input reads as 0 and its
      // presence bit stays clear.
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 once the input is exhausted, which the case 0 branch turns into the
          // end of the loop.
          int tag = input.readTag();
          // The default branch is written first but Java chooses a branch by value, so only tags
          // that match no case reach it.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Skips a field with an unknown number or with an unexpected wire type: tag 10,
              // which is field 1 sent length-delimited, is skipped instead of being read as
              // fileserverflag. It returns false on an end-group tag, and that ends the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // If field 1 appears twice in the input, the later value overwrites the earlier one;
            // the presence bit is simply set again.
            case 8: {
              bitField0_ |= 0x00000001;
              // The varint is kept in a Java int, so values above 2147483647 come back negative:
              // 4294967295 reads as -1.
              fileserverflag_ = input.readUInt32();
              break;
            }
            // Tag 16 is field 2 with varint wire type: (2 << 3) | 0.
            case 16: {
              bitField0_ |= 0x00000002;
              heartbeattime_ = input.readUInt32();
              break;
            }
            // Tag 24 is field 3; readInt32 keeps the sign, so a negative arg1 round-trips
            // unchanged.
            case 24: {
              bitField0_ |= 0x00000004;
              arg1_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              arg2_ = input.readInt32();
              break;
            }
            // Tag 40 is field 5, read as a full 64-bit signed varint.
            case 40: {
              bitField0_ |= 0x00000010;
              longarg1_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled message to the exception, so Builder.mergeFrom can still
        // merge the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are wrapped, so the constructor only ever throws
        // InvalidProtocolBufferException, and that exception also carries the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message is left in its final
        // state.
        makeExtensionsImmutable();
      }
    }

    /**
     * Every static parseFrom and parseDelimitedFrom goes through this object; parsePartialFrom
     * skips the required-field check that the library's parseFrom applies afterwards.
     */
    public static Parser<SetFileserverFlagsRequest> PARSER =
        new AbstractParser<SetFileserverFlagsRequest>() {
          @Override
          public SetFileserverFlagsRequest parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            // Each parse allocates a new instance, so parsed messages never share state with one
            // another or with the default instance.
            return new SetFileserverFlagsRequest(input, extensionRegistry);
          }
        };

    /**
     * Lets library code that holds only a message reference parse more messages of the same type.
     */
    @Override
    public Parser<SetFileserverFlagsRequest> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 fileserverflag, 0x02 heartbeattime, 0x04 arg1, 0x08 arg2, 0x10 longarg1.
     * A message with only fields 1 and 5 set holds 0x11.
     */
    private int bitField0_;
    public static final int FILESERVERFLAG_FIELD_NUMBER = 1;
    private int fileserverflag_;
    /** <code>optional uint32 fileserverflag = 1;</code> */
    @Override
    public boolean hasFileserverflag() {
      // Separates an explicit 0 from an absent field, since getFileserverflag returns 0 in both
      // cases.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /** <code>optional uint32 fileserverflag = 1;</code> */
    @Override
    public int getFileserverflag() {
      // Holds the uint32 bit pattern in a signed int; use Integer.toUnsignedLong to read values of
      // 2^31 and above correctly.
      return fileserverflag_;
    }

    public static final int HEARTBEATTIME_FIELD_NUMBER = 2;
    private int heartbeattime_;
    /** <code>optional uint32 heartbeattime = 2;</code> */
    @Override
    public boolean hasHeartbeattime() {
      // Tests bit 0x02, the heartbeattime bit set by tag 16 or by the Builder setter.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /** <code>optional uint32 heartbeattime = 2;</code> */
    @Override
    public int getHeartbeattime() {
      // Also unsigned on the wire, so the same sign caveat as fileserverflag applies.
      return heartbeattime_;
    }

    public static final int ARG1_FIELD_NUMBER = 3;
    private int arg1_;
    /** <code>optional int32 arg1 = 3;</code> */
    @Override
    public boolean hasArg1() {
      // Tests bit 0x04; arg1 counts as present even when its value is 0.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /** <code>optional int32 arg1 = 3;</code> */
    @Override
    public int getArg1() {
      return arg1_;
    }

    public static final int ARG2_FIELD_NUMBER = 4;
    private int arg2_;
    /** <code>optional int32 arg2 = 4;</code> */
    @Override
    public boolean hasArg2() {
      // Tests bit 0x08, the arg2 bit.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /** <code>optional int32 arg2 = 4;</code> */
    @Override
    public int getArg2() {
      return arg2_;
    }

    public static final int LONGARG1_FIELD_NUMBER = 5;
    private long longarg1_;
    /** <code>optional int64 longarg1 = 5;</code> */
    @Override
    public boolean hasLongarg1() {
      // Tests bit 0x10; a longarg1 of 0L counts as present only if this bit is set.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /** <code>optional int64 longarg1 = 5;</code> */
    @Override
    public long getLongarg1() {
      return longarg1_;
    }

    /**
     * Resets every value to its proto default; the stream constructor and the static block call
     * it, and neither touches bitField0_.
     */
    private void initFields() {
      fileserverflag_ = 0;
      heartbeattime_ = 0;
      arg1_ = 0;
      arg2_ = 0;
      longarg1_ = 0L;
    }

    /**
     * Three-state cache: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Returns the cached answer after the first call, so later calls cost one comparison.
      if (isInitialized != -1) return isInitialized == 1;

      // This message declares no required fields, so the answer is always true and is cached as 1.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only the fields marked present, in ascending field-number order, so two equal
     * messages serialize to the same bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      // The result is discarded; the call only fills memoizedSerializedSize before any bytes are
      // written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A stored -1 is written as the unsigned 4294967295, which takes 5 varint bytes.
        output.writeUInt32(1, fileserverflag_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, heartbeattime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Uses signed encoding: a negative arg1 is sign-extended to 64 bits and takes 10 varint
        // bytes, while small positive values take 1.
        output.writeInt32(3, arg1_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, arg2_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // A negative longarg1 also takes 10 bytes, because varints store the two's-complement
        // bits.
        output.writeInt64(5, longarg1_);
      }
    }

    /**
     * -1 means not computed yet. The cache holds because no method of the message changes its
     * fields once it has been constructed.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // After the first call the cached size is returned, without recounting the fields.
      if (size != -1) return size;

      // Worked example: with fileserverflag 300 and heartbeattime 5 set, field 1 costs 1 tag byte
      // plus 2 varint bytes, 3 in all, and field 2 costs 1 plus 1, giving a total of 5.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeUInt32Size(1, fileserverflag_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeUInt32Size(2, heartbeattime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
            .computeInt32Size(3, arg1_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
            .computeInt32Size(4, arg2_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
            .computeInt64Size(5, longarg1_);
      }
      // Stored only after every present field has been counted, so a later call never sees a
      // partial sum.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Fixed serialization id for Java serialization of this class.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Lets the library substitute its own serialized form when Java serialization writes this
     * object, so the byte encoding, not the field layout, is what gets stored.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its input to PARSER; for this message the library's
     * initialization check always passes, so only malformed bytes cause a failure.
     */
    public static SetFileserverFlagsRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SetFileserverFlagsRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetFileserverFlagsRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SetFileserverFlagsRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetFileserverFlagsRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static SetFileserverFlagsRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes; it returns null when the
     * stream is already at its end before the prefix.
     */
    public static SetFileserverFlagsRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static SetFileserverFlagsRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static SetFileserverFlagsRequest parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static SetFileserverFlagsRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts a builder with no field marked present.
     */
    public static Builder newBuilder() {
      return Builder.create();
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Copies only the prototype's present fields into a fresh builder; passing the default
     * instance yields an empty builder.
     */
    public static Builder newBuilder(SetFileserverFlagsRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * The message is left unchanged; edits go to the returned builder, which needs build to
     * produce a new message.
     */
    @Override
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /** Protobuf type {@code SetFileserverFlagsRequest} */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            SetFileserverFlagsRequest, Builder>
        implements SetFileserverFlagsRequestOrBuilder {
      // Construct using Testserver.SetFileserverFlagsRequest.newBuilder()
      private Builder() {
        // Called only through create.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each value to its default and clears its bit, so every has method on the builder
       * returns false afterwards.
       */
      @Override
      public Builder clear() {
        super.clear();
        fileserverflag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        heartbeattime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        arg1_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        arg2_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        longarg1_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Snapshots the current state with buildPartial and merges it into a new builder, so later
       * edits to either builder stay separate.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public SetFileserverFlagsRequest getDefaultInstanceForType() {
        return SetFileserverFlagsRequest.getDefaultInstance();
      }

      /**
       * Builds without a check first, then rejects the result if it is uninitialized; for this
       * message isInitialized is always true, so no exception is thrown here.
       */
      @Override
      public SetFileserverFlagsRequest build() {
        SetFileserverFlagsRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not they are set, so an unset field passes its default; only
       * the bits decide what counts as present. For example, builder bits 0x05 produce message
       * bits 0x05, with arg2 copied as 0 and reported absent.
       */
      @Override
      public SetFileserverFlagsRequest buildPartial() {
        SetFileserverFlagsRequest result = new SetFileserverFlagsRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // The builder and message bits share one layout, so each bit is copied to the same
        // position.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.fileserverflag_ = fileserverflag_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.heartbeattime_ = heartbeattime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.arg1_ = arg1_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.arg2_ = arg2_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.longarg1_ = longarg1_;
        // The bits are assigned last, once every value is in place on the new message.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overwrites only the fields present in other and keeps the rest: a builder holding arg1 7,
       * merged with a message holding only arg2 3, ends up with both.
       */
      @Override
      public Builder mergeFrom(SetFileserverFlagsRequest other) {
        // Identity check: merging the shared default instance changes nothing, so the field checks
        // are skipped.
        if (other == SetFileserverFlagsRequest.getDefaultInstance()) return this;
        if (other.hasFileserverflag()) {
          setFileserverflag(other.getFileserverflag());
        }
        if (other.hasHeartbeattime()) {
          setHeartbeattime(other.getHeartbeattime());
        }
        if (other.hasArg1()) {
          setArg1(other.getArg1());
        }
        if (other.hasArg2()) {
          setArg2(other.getArg2());
        }
        if (other.hasLongarg1()) {
          setLongarg1(other.getLongarg1());
        }
        return this;
      }

      /**
       * Always true, because no field of this message is required.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses directly into this builder, merging over whatever fields it already holds.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SetFileserverFlagsRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse failure the partly read message attached by the stream constructor is
          // recovered before the exception is rethrown.
          parsedMessage = (SetFileserverFlagsRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            // Runs on success and on failure, so fields read before an error still land in the
            // builder; the exception then continues to the caller.
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Presence bits with the same layout as the message's bitField0_, which buildPartial relies
       * on when it copies them.
       */
      private int bitField0_;

      private int fileserverflag_;
      /** <code>optional uint32 fileserverflag = 1;</code> */
      @Override
      public boolean hasFileserverflag() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /** <code>optional uint32 fileserverflag = 1;</code> */
      @Override
      public int getFileserverflag() {
        return fileserverflag_;
      }
      /** <code>optional uint32 fileserverflag = 1;</code> */
      public Builder setFileserverflag(int value) {
        // Accepts any int; the value is written as unsigned, so -1 here appears on the wire as
        // 4294967295.
        bitField0_ |= 0x00000001;
        fileserverflag_ = value;

        return this;
      }
      /** <code>optional uint32 fileserverflag = 1;</code> */
      public Builder clearFileserverflag() {
        // Clears the bit and restores 0, so the field is omitted from the next build's output.
        bitField0_ = (bitField0_ & ~0x00000001);
        fileserverflag_ = 0;

        return this;
      }

      private int heartbeattime_;
      /** <code>optional uint32 heartbeattime = 2;</code> */
      @Override
      public boolean hasHeartbeattime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /** <code>optional uint32 heartbeattime = 2;</code> */
      @Override
      public int getHeartbeattime() {
        return heartbeattime_;
      }
      /** <code>optional uint32 heartbeattime = 2;</code> */
      public Builder setHeartbeattime(int value) {
        // Marks heartbeattime present even when the value is 0, so an explicit zero is still
        // serialized.
        bitField0_ |= 0x00000002;
        heartbeattime_ = value;

        return this;
      }
      /** <code>optional uint32 heartbeattime = 2;</code> */
      public Builder clearHeartbeattime() {
        // After this call hasHeartbeattime returns false and the field is not written.
        bitField0_ = (bitField0_ & ~0x00000002);
        heartbeattime_ = 0;

        return this;
      }

      private int arg1_;
      /** <code>optional int32 arg1 = 3;</code> */
      @Override
      public boolean hasArg1() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /** <code>optional int32 arg1 = 3;</code> */
      @Override
      public int getArg1() {
        return arg1_;
      }
      /** <code>optional int32 arg1 = 3;</code> */
      public Builder setArg1(int value) {
        // Sets bit 0x04; arg1 keeps its sign on the wire.
        bitField0_ |= 0x00000004;
        arg1_ = value;

        return this;
      }
      /** <code>optional int32 arg1 = 3;</code> */
      public Builder clearArg1() {
        // Clears bit 0x04 and resets arg1 to 0.
        bitField0_ = (bitField0_ & ~0x00000004);
        arg1_ = 0;

        return this;
      }

      private int arg2_;
      /** <code>optional int32 arg2 = 4;</code> */
      @Override
      public boolean hasArg2() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /** <code>optional int32 arg2 = 4;</code> */
      @Override
      public int getArg2() {
        return arg2_;
      }
      /** <code>optional int32 arg2 = 4;</code> */
      public Builder setArg2(int value) {
        // Sets bit 0x08; a negative arg2 costs 10 bytes when serialized.
        bitField0_ |= 0x00000008;
        arg2_ = value;

        return this;
      }
      /** <code>optional int32 arg2 = 4;</code> */
      public Builder clearArg2() {
        bitField0_ = (bitField0_ & ~0x00000008);
        arg2_ = 0;

        return this;
      }

      private long longarg1_;
      /** <code>optional int64 longarg1 = 5;</code> */
      @Override
      public boolean hasLongarg1() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /** <code>optional int64 longarg1 = 5;</code> */
      @Override
      public long getLongarg1() {
        return longarg1_;
      }
      /** <code>optional int64 longarg1 = 5;</code> */
      public Builder setLongarg1(long value) {
        // Sets bit 0x10 and stores the full 64-bit value.
        bitField0_ |= 0x00000010;
        longarg1_ = value;

        return this;
      }
      /** <code>optional int64 longarg1 = 5;</code> */
      public Builder clearLongarg1() {
        // Clears bit 0x10 and restores 0L.
        bitField0_ = (bitField0_ & ~0x00000010);
        longarg1_ = 0L;

        return this;
      }

    }

    static {
      // Built through the noInit constructor so that creating the default instance does not depend
      // on a builder.
      defaultInstance = new SetFileserverFlagsRequest(true);
      // Fills in default values; bitField0_ stays 0, so the default instance reports every field
      // as absent.
      defaultInstance.initFields();
    }

  }

  /**
   * Read-only view shared by the response message and its Builder: a status and an arg1, both
   * optional signed ints.
   */
  public interface SetFileserverFlagsResponseOrBuilder
      extends MessageLiteOrBuilder {
    /** <code>optional int32 status = 1;</code> */
    boolean hasStatus();
    /** <code>optional int32 status = 1;</code> */
    int getStatus();

    /** <code>optional int32 arg1 = 2;</code> */
    boolean hasArg1();
    /** <code>optional int32 arg1 = 2;</code> */
    int getArg1();
  }

  /** Protobuf type {@code SetFileserverFlagsResponse} */
  public static final class SetFileserverFlagsResponse extends
      GeneratedMessageLite
      implements SetFileserverFlagsResponseOrBuilder {
    // Use SetFileserverFlagsResponse.newBuilder() to construct.
    private SetFileserverFlagsResponse(GeneratedMessageLite.Builder builder) {
      // Receives values and bits from buildPartial, which assigns them right after this call.
      super(builder);
    }

    /**
     * Used only by the static block; initFields runs immediately afterwards.
     */
    private SetFileserverFlagsResponse(boolean noInit) {
    }

    /**
     * The one shared default response, assigned in the static block.
     */
    private static final SetFileserverFlagsResponse defaultInstance;

    /**
     * Returns the same object on every call; Builder.mergeFrom detects it by identity.
     */
    public static SetFileserverFlagsResponse getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public SetFileserverFlagsResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads tags until the input ends: tag 8 is status and tag 16 is arg1, both varints.
     */
    private SetFileserverFlagsResponse(CodedInputStream input,
                                       ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from status 0 and arg1 0, with no presence bits set.
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 marks the end of the input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Fields this message does not declare, or fields with an unexpected wire type, are
              // skipped; an end-group tag stops parsing.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is (1 << 3) | 0, so status is field 1 as a varint; a repeated occurrence
            // replaces the earlier value.
            case 8: {
              bitField0_ |= 0x00000001;
              status_ = input.readInt32();
              break;
            }
            // Tag 16 is field 2, arg1, also a varint.
            case 16: {
              bitField0_ |= 0x00000002;
              arg1_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Keeps the partial message on the exception so the builder can merge it.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Turns any other I/O error into an InvalidProtocolBufferException that still carries this
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Entry point for every static parse method of the response.
     */
    public static Parser<SetFileserverFlagsResponse> PARSER =
        new AbstractParser<SetFileserverFlagsResponse>() {
          @Override
          public SetFileserverFlagsResponse parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new SetFileserverFlagsResponse(input, extensionRegistry);
          }
        };

    @Override
    public Parser<SetFileserverFlagsResponse> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 status, 0x02 arg1.
     */
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /** <code>optional int32 status = 1;</code> */
    @Override
    public boolean hasStatus() {
      // An explicit status of 0 and an absent status differ only by this bit.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /** <code>optional int32 status = 1;</code> */
    @Override
    public int getStatus() {
      return status_;
    }

    public static final int ARG1_FIELD_NUMBER = 2;
    private int arg1_;
    /** <code>optional int32 arg1 = 2;</code> */
    @Override
    public boolean hasArg1() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /** <code>optional int32 arg1 = 2;</code> */
    @Override
    public int getArg1() {
      return arg1_;
    }

    /**
     * Defaults used by the stream constructor and the static block; the bits are not touched here.
     */
    private void initFields() {
      status_ = 0;
      arg1_ = 0;
    }

    /**
     * -1 until first computed, then 1, because nothing in this message is required.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // No required fields, so this path always caches and returns true.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits status and then arg1, each only when its bit is set.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      // Fills the size cache; the return value is not needed here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A negative status is sign-extended and costs 10 bytes; 0 to 127 costs 1 byte plus the
        // tag byte.
        output.writeInt32(1, status_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, arg1_);
      }
    }

    /**
     * Cached byte count; -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: status 1 and arg1 -1 cost 2 bytes and 11 bytes, giving a total of 13.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeInt32Size(1, status_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeInt32Size(2, arg1_);
      }
      // Cached after the full count, so later calls return at once.
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Lets the library substitute its serialized form during Java serialization.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * The parse overloads all delegate to PARSER; for this type the initialization check cannot
     * fail.
     */
    public static SetFileserverFlagsResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SetFileserverFlagsResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetFileserverFlagsResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SetFileserverFlagsResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetFileserverFlagsResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static SetFileserverFlagsResponse parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed response and returns null when the stream has already ended.
     */
    public static SetFileserverFlagsResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static SetFileserverFlagsResponse parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static SetFileserverFlagsResponse parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static SetFileserverFlagsResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Empty builder with both bits clear.
     */
    public static Builder newBuilder() {
      return Builder.create();
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Copies only the prototype's present fields into a new builder.
     */
    public static Builder newBuilder(SetFileserverFlagsResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns an editable copy; the original response does not change.
     */
    @Override
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /** Protobuf type {@code SetFileserverFlagsResponse} */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            SetFileserverFlagsResponse, Builder>
        implements SetFileserverFlagsResponseOrBuilder {
      // Construct using Testserver.SetFileserverFlagsResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears both values and both bits, leaving the builder as fresh as one from create.
       */
      @Override
      public Builder clear() {
        super.clear();
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        arg1_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Takes an independent copy through buildPartial and mergeFrom.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public SetFileserverFlagsResponse getDefaultInstanceForType() {
        return SetFileserverFlagsResponse.getDefaultInstance();
      }

      /**
       * Never throws for this type, because isInitialized is always true.
       */
      @Override
      public SetFileserverFlagsResponse build() {
        SetFileserverFlagsResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies both values unconditionally and sets a bit only for the fields that are present.
       */
      @Override
      public SetFileserverFlagsResponse buildPartial() {
        SetFileserverFlagsResponse result = new SetFileserverFlagsResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.arg1_ = arg1_;
        // The bits are applied after the values.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Present fields in other overwrite the builder's; absent ones leave the builder's values
       * alone.
       */
      @Override
      public Builder mergeFrom(SetFileserverFlagsResponse other) {
        // The shared default instance is skipped by identity.
        if (other == SetFileserverFlagsResponse.getDefaultInstance()) return this;
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasArg1()) {
          setArg1(other.getArg1());
        }
        return this;
      }

      /**
       * True, since neither field is required.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges parsed fields into this builder, including partial ones when parsing fails.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SetFileserverFlagsResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partial message attached by the stream constructor before rethrowing.
          parsedMessage = (SetFileserverFlagsResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Runs whether or not parsing succeeded, so nothing that was read is lost.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Same bit layout as the response message: 0x01 status, 0x02 arg1.
       */
      private int bitField0_;

      private int status_;
      /** <code>optional int32 status = 1;</code> */
      @Override
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /** <code>optional int32 status = 1;</code> */
      @Override
      public int getStatus() {
        return status_;
      }
      /** <code>optional int32 status = 1;</code> */
      public Builder setStatus(int value) {
        // Marks status present, even for 0, so it is serialized.
        bitField0_ |= 0x00000001;
        status_ = value;

        return this;
      }
      /** <code>optional int32 status = 1;</code> */
      public Builder clearStatus() {
        // Clears the status bit and resets the value to 0.
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = 0;

        return this;
      }

      private int arg1_;
      /** <code>optional int32 arg1 = 2;</code> */
      @Override
      public boolean hasArg1() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /** <code>optional int32 arg1 = 2;</code> */
      @Override
      public int getArg1() {
        return arg1_;
      }
      /** <code>optional int32 arg1 = 2;</code> */
      public Builder setArg1(int value) {
        // Sets bit 0x02 and stores arg1.
        bitField0_ |= 0x00000002;
        arg1_ = value;

        return this;
      }
      /** <code>optional int32 arg1 = 2;</code> */
      public Builder clearArg1() {
        // Clears bit 0x02 and resets arg1.
        bitField0_ = (bitField0_ & ~0x00000002);
        arg1_ = 0;

        return this;
      }

    }

    static {
      // The default response is built without a builder and has no fields present.
      defaultInstance = new SetFileserverFlagsResponse(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Read-only view of an op number, an optional nested CidList and an allcids flag, shared by the
   * message and its Builder.
   */
  public interface SetContainersStateRequestOrBuilder
      extends MessageLiteOrBuilder {
    /** <code>optional uint32 op = 1;</code> */
    boolean hasOp();
    /** <code>optional uint32 op = 1;</code> */
    int getOp();

    /** <code>optional CidList cidlist = 2;</code> */
    boolean hasCidlist();
    /** <code>optional CidList cidlist = 2;</code> */
    Common.CidList getCidlist();

    /** <code>optional bool allcids = 3;</code> */
    boolean hasAllcids();
    /** <code>optional bool allcids = 3;</code> */
    boolean getAllcids();
  }

  /** Protobuf type {@code SetContainersStateRequest} */
  public static final class SetContainersStateRequest extends
      GeneratedMessageLite
      implements SetContainersStateRequestOrBuilder {
    // Use SetContainersStateRequest.newBuilder() to construct.
    private SetContainersStateRequest(GeneratedMessageLite.Builder builder) {
      // Takes its field values from buildPartial, which assigns them after this call.
      super(builder);
    }

    /**
     * Only the static block uses this constructor; initFields then sets cidlist to the CidList
     * default instance.
     */
    private SetContainersStateRequest(boolean noInit) {
    }

    /**
     * The shared default request, assigned in the static block.
     */
    private static final SetContainersStateRequest defaultInstance;

    /**
     * Always the same object, compared by identity in Builder.mergeFrom.
     */
    public static SetContainersStateRequest getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public SetContainersStateRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads tags 8 for op, 18 for cidlist and 24 for allcids; tag 18 is (2 << 3) | 2, the
     * length-delimited wire type used for a nested message.
     */
    private SetContainersStateRequest(CodedInputStream input,
                                      ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets cidlist to the CidList default instance, so getCidlist returns a message even when
      // the field is absent, never null.
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // 0 signals the end of input and ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown fields are skipped; an end-group tag returns false and stops the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1, op, read as an unsigned varint into an int.
            case 8: {
              bitField0_ |= 0x00000001;
              op_ = input.readUInt32();
              break;
            }
            // Reads a length-prefixed CidList. If an earlier tag 18 was already read, its content
            // is merged with the new occurrence instead of being replaced, so a cidlist split
            // across two occurrences in the stream combines into one.
            case 18: {
              Common.CidList.Builder subBuilder = null;
              // The bit tells whether an earlier occurrence was seen; on the first one no builder
              // is created and the parsed value is stored directly.
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = cidlist_.toBuilder();
              }
              cidlist_ = input.readMessage(Common.CidList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                // Merges the newly read list into a builder seeded with the earlier one; the merge
                // itself is done by CidList's builder.
                subBuilder.mergeFrom(cidlist_);
                // buildPartial is used so the merge result is not checked for required fields at
                // this point.
                cidlist_ = subBuilder.buildPartial();
              }
              // The bit is set after the read, so a failure while reading the nested message
              // leaves it unchanged.
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 24 is field 3, allcids, read as a varint.
            case 24: {
              bitField0_ |= 0x00000004;
              // Any nonzero varint reads as true, and 0 reads as false.
              allcids_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial request, including any cidlist already read, travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are wrapped so that only InvalidProtocolBufferException escapes.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Parser used by every static parse method of this request.
     */
    public static Parser<SetContainersStateRequest> PARSER =
        new AbstractParser<SetContainersStateRequest>() {
          @Override
          public SetContainersStateRequest parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new SetContainersStateRequest(input, extensionRegistry);
          }
        };

    @Override
    public Parser<SetContainersStateRequest> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 op, 0x02 cidlist, 0x04 allcids.
     */
    private int bitField0_;
    public static final int OP_FIELD_NUMBER = 1;
    private int op_;
    /** <code>optional uint32 op = 1;</code> */
    @Override
    public boolean hasOp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /** <code>optional uint32 op = 1;</code> */
    @Override
    public int getOp() {
      // Unsigned on the wire but held in a signed int, so large values read as negative.
      return op_;
    }

    public static final int CIDLIST_FIELD_NUMBER = 2;
    private Common.CidList cidlist_;
    /** <code>optional CidList cidlist = 2;</code> */
    @Override
    public boolean hasCidlist() {
      // getCidlist returns the default instance when this is false, so check this to tell an empty
      // list apart from an absent one.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /** <code>optional CidList cidlist = 2;</code> */
    @Override
    public Common.CidList getCidlist() {
      // Never null: it is either a parsed or assigned list or the CidList default instance.
      return cidlist_;
    }

    public static final int ALLCIDS_FIELD_NUMBER = 3;
    private boolean allcids_;
    /** <code>optional bool allcids = 3;</code> */
    @Override
    public boolean hasAllcids() {
      // Distinguishes an explicit false from an absent flag.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /** <code>optional bool allcids = 3;</code> */
    @Override
    public boolean getAllcids() {
      return allcids_;
    }

    /**
     * Defaults for all three fields; cidlist uses the shared CidList default instance rather than
     * null.
     */
    private void initFields() {
      op_ = 0;
      cidlist_ = Common.CidList.getDefaultInstance();
      allcids_ = false;
    }

    /**
     * -1 until computed; there are no required fields here, so it becomes 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Caches and returns true, since no field is required.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes op, cidlist and allcids in that order, each only if present.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      // Computing the size first also has the nested CidList size ready before its length prefix
      // is written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, op_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Writes the tag, then the CidList's byte length as a varint, then its bytes.
        output.writeMessage(2, cidlist_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A bool takes one varint byte, 1 or 0, after its tag.
        output.writeBool(3, allcids_);
      }
    }

    /**
     * Cached byte count; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: op 1 takes 2 bytes, a 3-byte cidlist takes 1 tag byte, 1 length byte and 3
      // content bytes, 5 in all, and allcids takes 2, for a total of 9.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeUInt32Size(1, op_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeMessageSize(2, cidlist_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
            .computeBoolSize(3, allcids_);
      }
      // Stored after every present field is counted.
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Delegates Java serialization to the library's serialized form.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * All parse overloads route through PARSER; missing fields never cause a rejection for this
     * type.
     */
    public static SetContainersStateRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SetContainersStateRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetContainersStateRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SetContainersStateRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetContainersStateRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static SetContainersStateRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed request; null means the stream ended before a prefix.
     */
    public static SetContainersStateRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static SetContainersStateRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static SetContainersStateRequest parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static SetContainersStateRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * New builder with cidlist set to the default instance and no bits set.
     */
    public static Builder newBuilder() {
      return Builder.create();
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Copies the prototype's present fields, merging its cidlist into the builder's.
     */
    public static Builder newBuilder(SetContainersStateRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns a builder seeded with this request; the request itself stays unchanged.
     */
    @Override
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /** Protobuf type {@code SetContainersStateRequest} */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            SetContainersStateRequest, Builder>
        implements SetContainersStateRequestOrBuilder {
      // Construct using Testserver.SetContainersStateRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Restores all three defaults, including the CidList default instance, and clears every bit.
       */
      @Override
      public Builder clear() {
        super.clear();
        op_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        cidlist_ = Common.CidList.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        allcids_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies the current state through buildPartial into a fresh builder.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public SetContainersStateRequest getDefaultInstanceForType() {
        return SetContainersStateRequest.getDefaultInstance();
      }

      /**
       * Cannot throw here, because isInitialized is always true for this request.
       */
      @Override
      public SetContainersStateRequest build() {
        SetContainersStateRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies op and allcids by value and cidlist by reference, so the request and the builder
       * hold the same CidList object until the builder's field is reassigned.
       */
      @Override
      public SetContainersStateRequest buildPartial() {
        SetContainersStateRequest result = new SetContainersStateRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.op_ = op_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.cidlist_ = cidlist_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.allcids_ = allcids_;
        // Bits are applied last, so only the fields present in the builder report as present.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * op and allcids are overwritten when present in other, while cidlist is merged through
       * mergeCidlist instead of replaced.
       */
      @Override
      public Builder mergeFrom(SetContainersStateRequest other) {
        // The shared default instance is skipped by identity.
        if (other == SetContainersStateRequest.getDefaultInstance()) return this;
        if (other.hasOp()) {
          setOp(other.getOp());
        }
        if (other.hasCidlist()) {
          mergeCidlist(other.getCidlist());
        }
        if (other.hasAllcids()) {
          setAllcids(other.getAllcids());
        }
        return this;
      }

      /**
       * Always true, because no field here is required.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses into this builder and merges the result, including a partial message if parsing
       * fails.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SetContainersStateRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partial request from the exception before it is rethrown.
          parsedMessage = (SetContainersStateRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Runs on success and on failure, so the fields read so far are kept.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Same bit layout as the request message: 0x01 op, 0x02 cidlist, 0x04 allcids.
       */
      private int bitField0_;

      private int op_;
      /** <code>optional uint32 op = 1;</code> */
      @Override
      public boolean hasOp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /** <code>optional uint32 op = 1;</code> */
      @Override
      public int getOp() {
        return op_;
      }
      /** <code>optional uint32 op = 1;</code> */
      public Builder setOp(int value) {
        // Accepts any int; it is written unsigned, so -1 becomes 4294967295 on the wire.
        bitField0_ |= 0x00000001;
        op_ = value;

        return this;
      }
      /** <code>optional uint32 op = 1;</code> */
      public Builder clearOp() {
        // Clears bit 0x01 and resets op to 0.
        bitField0_ = (bitField0_ & ~0x00000001);
        op_ = 0;

        return this;
      }

      /**
       * Starts as the CidList default instance rather than null, so getCidlist always returns a
       * message.
       */
      private Common.CidList cidlist_ = Common.CidList.getDefaultInstance();
      /** <code>optional CidList cidlist = 2;</code> */
      @Override
      public boolean hasCidlist() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /** <code>optional CidList cidlist = 2;</code> */
      @Override
      public Common.CidList getCidlist() {
        return cidlist_;
      }
      /** <code>optional CidList cidlist = 2;</code> */
      public Builder setCidlist(Common.CidList value) {
        // Rejects null here, so that cidlist_ can never hold null.
        if (value == null) {
          throw new NullPointerException();
        }
        cidlist_ = value;
        bitField0_ |= 0x00000002;

        return this;
      }
      /** <code>optional CidList cidlist = 2;</code> */
      public Builder setCidlist(Common.CidList.Builder builderForValue) {
        // Builds the given CidList builder right away and stores the result, marking the field
        // present.
        cidlist_ = builderForValue.build();
        bitField0_ |= 0x00000002;

        return this;
      }
      /** <code>optional CidList cidlist = 2;</code> */
      public Builder mergeCidlist(Common.CidList value) {
        // Merges only when a list is present and differs from the default instance; otherwise the
        // incoming value simply replaces the current one.
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            cidlist_ != Common.CidList.getDefaultInstance()) {
          // Seeds a CidList builder with the current list, merges the new one into it and keeps
          // the unchecked result.
          cidlist_ =
              Common.CidList.newBuilder(cidlist_).mergeFrom(value).buildPartial();
        } else {
          cidlist_ = value;
        }
        // The field is marked present in both branches.
        bitField0_ |= 0x00000002;

        return this;
      }
      /** <code>optional CidList cidlist = 2;</code> */
      public Builder clearCidlist() {
        // Restores the default instance and clears the bit, so the field is not written.
        cidlist_ = Common.CidList.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }

      private boolean allcids_;
      /** <code>optional bool allcids = 3;</code> */
      @Override
      public boolean hasAllcids() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /** <code>optional bool allcids = 3;</code> */
      @Override
      public boolean getAllcids() {
        return allcids_;
      }
      /** <code>optional bool allcids = 3;</code> */
      public Builder setAllcids(boolean value) {
        // Sets bit 0x04; an explicit false is still serialized.
        bitField0_ |= 0x00000004;
        allcids_ = value;

        return this;
      }
      /** <code>optional bool allcids = 3;</code> */
      public Builder clearAllcids() {
        // Clears bit 0x04 and resets allcids to false.
        bitField0_ = (bitField0_ & ~0x00000004);
        allcids_ = false;

        return this;
      }

    }

    static {
      // The default request holds the CidList default instance and reports every field as absent.
      defaultInstance = new SetContainersStateRequest(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Read-only view of the single status field, which this message requires.
   */
  public interface SetContainersStateResponseOrBuilder
      extends MessageLiteOrBuilder {
    /** <code>required int32 status = 1;</code> */
    boolean hasStatus();
    /** <code>required int32 status = 1;</code> */
    int getStatus();
  }

  /** Protobuf type {@code SetContainersStateResponse} */
  public static final class SetContainersStateResponse extends
      GeneratedMessageLite
      implements SetContainersStateResponseOrBuilder {
    // Use SetContainersStateResponse.newBuilder() to construct.
    private SetContainersStateResponse(GeneratedMessageLite.Builder builder) {
      // buildPartial fills in status and the bit after this call.
      super(builder);
    }

    /**
     * Used only for the default instance, which is built in the static block.
     */
    private SetContainersStateResponse(boolean noInit) {
    }

    /**
     * The shared default response; because status is unset, it fails isInitialized.
     */
    private static final SetContainersStateResponse defaultInstance;

    /**
     * Same object on every call, recognised by identity in Builder.mergeFrom.
     */
    public static SetContainersStateResponse getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public SetContainersStateResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads only tag 8, status; every other field is skipped.
     */
    private SetContainersStateResponse(CodedInputStream input,
                                       ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // status starts at 0 with its bit clear, so input without tag 8 gives a response that fails
      // isInitialized.
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 ends the read loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown fields are skipped; an end-group tag stops the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is (1 << 3) | 0; a later occurrence replaces an earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              status_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial response travels with the exception, so the builder can still merge a status
        // read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Wraps any other I/O error so the caller sees only InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * parsePartialFrom here performs no required check; the library's parseFrom checks
     * isInitialized afterwards and rejects a response without status.
     */
    public static Parser<SetContainersStateResponse> PARSER =
        new AbstractParser<SetContainersStateResponse>() {
          @Override
          public SetContainersStateResponse parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new SetContainersStateResponse(input, extensionRegistry);
          }
        };

    @Override
    public Parser<SetContainersStateResponse> getParserForType() {
      return PARSER;
    }

    /**
     * A single presence bit, 0x01, for status.
     */
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /** <code>required int32 status = 1;</code> */
    @Override
    public boolean hasStatus() {
      // This bit, not the value, decides whether the required field counts as present.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /** <code>required int32 status = 1;</code> */
    @Override
    public int getStatus() {
      return status_;
    }

    /**
     * Sets status to 0 and leaves its presence bit clear.
     */
    private void initFields() {
      status_ = 0;
    }

    /**
     * -1 until computed, then 0 when status is missing and 1 when it is present.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Returns the cached answer from an earlier call.
      if (isInitialized != -1) return isInitialized == 1;

      // The only required-field check in this class; a missing status caches 0 and makes build and
      // the checked parse methods fail.
      if (!hasStatus()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes status only when it is present.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      // Fills the size cache before writing.
      getSerializedSize();
      // A response without status serializes to zero bytes, and parsing those bytes with parseFrom
      // then fails the required check.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, status_);
      }
    }

    /**
     * Cached size; -1 until the first call.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: status 0 costs 2 bytes, one for the tag and one for the varint, while status -1
      // costs 11.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeInt32Size(1, status_);
      }
      // Cached after counting.
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Uses the library's serialized form for Java serialization.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * These parse overloads reject input that lacks status, throwing
     * InvalidProtocolBufferException, and also reject malformed bytes.
     */
    public static SetContainersStateResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SetContainersStateResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetContainersStateResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SetContainersStateResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetContainersStateResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static SetContainersStateResponse parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed response; null when the stream has already ended, and an exception
     * if status is missing.
     */
    public static SetContainersStateResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static SetContainersStateResponse parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static SetContainersStateResponse parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static SetContainersStateResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder has no status, so build fails until setStatus is called.
     */
    public static Builder newBuilder() {
      return Builder.create();
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Copies status when the prototype has it.
     */
    public static Builder newBuilder(SetContainersStateResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns a builder seeded with this response; the original stays unchanged.
     */
    @Override
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /** Protobuf type {@code SetContainersStateResponse} */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            SetContainersStateResponse, Builder>
        implements SetContainersStateResponseOrBuilder {
      // Construct using Testserver.SetContainersStateResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears status and its bit, so a later build throws until status is set again.
       */
      @Override
      public Builder clear() {
        super.clear();
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Copies through buildPartial, so a builder without status can still be cloned.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public SetContainersStateResponse getDefaultInstanceForType() {
        return SetContainersStateResponse.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when status has not been set; use buildPartial to get
       * the message anyway.
       */
      @Override
      public SetContainersStateResponse build() {
        // buildPartial never checks, so the required test happens only on the next line.
        SetContainersStateResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies status and sets the bit only if the builder has one; no required check happens
       * here.
       */
      @Override
      public SetContainersStateResponse buildPartial() {
        SetContainersStateResponse result = new SetContainersStateResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.status_ = status_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Sets status only when other has it; a builder that already holds a status keeps it when
       * other lacks one.
       */
      @Override
      public Builder mergeFrom(SetContainersStateResponse other) {
        // The default instance has no status, so skipping it by identity loses nothing.
        if (other == SetContainersStateResponse.getDefaultInstance()) return this;
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        return this;
      }

      /**
       * Mirrors the message check: false until setStatus or a parsed tag 8 sets the bit.
       */
      @Override
      public final boolean isInitialized() {
        if (!hasStatus()) {
          return false;
        }
        return true;
      }

      /**
       * Unlike the static parseFrom, this merge does not check for status, so a builder can end up
       * without it and only build reports that.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SetContainersStateResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partial response before the exception is rethrown.
          parsedMessage = (SetContainersStateResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Merges whatever was read, whether or not parsing succeeded.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * A single presence bit, 0x01, for status, laid out as in the message.
       */
      private int bitField0_;

      private int status_;
      /** <code>required int32 status = 1;</code> */
      @Override
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /** <code>required int32 status = 1;</code> */
      @Override
      public int getStatus() {
        return status_;
      }
      /** <code>required int32 status = 1;</code> */
      public Builder setStatus(int value) {
        // Sets the bit, which is what satisfies the required check, for any value including 0.
        bitField0_ |= 0x00000001;
        status_ = value;

        return this;
      }
      /** <code>required int32 status = 1;</code> */
      public Builder clearStatus() {
        // Clears the bit, so isInitialized turns false again.
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = 0;

        return this;
      }

    }

    static {
      // The default response is made without a builder, so building it does not trip the required
      // check.
      defaultInstance = new SetContainersStateResponse(true);
      // Sets status to 0 but leaves its bit clear, so this shared instance reports itself as
      // uninitialized.
      defaultInstance.initFields();
    }

  }

}
