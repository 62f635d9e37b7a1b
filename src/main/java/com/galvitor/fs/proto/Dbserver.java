/*
 * Defines the wire messages and enums exchanged with the database server, in the protobuf lite
 * runtime. Each message class reads itself from a CodedInputStream in a private constructor
 * reached through its static PARSER. It records which optional fields are present in a bitField0_
 * int and writes back only those fields. A message is immutable once built: its Builder collects
 * values, and buildPartial copies them into a new instance, whose size is computed once and
 * memoized. String fields hold either a String or raw UTF-8 bytes, which the two shared helpers at
 * the end convert when asked.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the database server's messages and enums that the client passes to and from
 * the native layer, using the lite runtime with no descriptors. Messages the client only hands on
 * declare no field.
 */
public final class Dbserver {

  /**
   * Protobuf enum {@code ChangelogInfo}. addtablereplica returns one of these numbers when a
   * changelog cannot be added; the numbers equal the ordinals.
   */
  public enum ChangelogInfo
      implements Internal.EnumLite {
    CLOG_NOT_DETERMINED(0, 0),
    CLOG_ENABLED(1, 1),
    ;

    /**
     * Returns the protobuf number, which is the constructor's second argument, not the first index
     * argument.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to a constant. Any number other than 0 or 1 yields null rather than
     * an exception, so callers must check the result before using it.
     */
    public static ChangelogInfo valueOf(int value) {
      switch (value) {
        case 0: return CLOG_NOT_DETERMINED;
        case 1: return CLOG_ENABLED;
        default: return null;
      }
    }

    private final int value;

    /**
     * Only the wire number is kept; getNumber exposes it.
     */
    private ChangelogInfo(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code SIInfo}: whether a secondary index can be added, and why not. The numbers
   * equal the ordinals.
   */
  public enum SIInfo
      implements Internal.EnumLite {
    SI_NOT_DETERMINED(0, 0),
    SI_ENABLED(1, 1),
    SI_NOT_SUPPORTED(2, 2),
    SI_GATEWAYS_NOT_CONFIGURED(3, 3),
    SI_INCL_FIELD_SPANS_MULTI_CF(4, 4),
    SI_ARRAY_FIELD_CARTESIAN_PRODUCT(5, 5),
    SI_ARRAY_FIELD_TYPE_CONFLICTING(6, 6),
    ;

    /**
     * Returns the wire number, which for this enum runs from 0 to 6.
     */
    public final int getNumber() { return value; }

    /**
     * Numbers 0 through 6 map to the seven constants. For example, 4 gives
     * SI_INCL_FIELD_SPANS_MULTI_CF, while 7 or -1 falls to default and returns null.
     */
    public static SIInfo valueOf(int value) {
      switch (value) {
        case 0: return SI_NOT_DETERMINED;
        case 1: return SI_ENABLED;
        case 2: return SI_NOT_SUPPORTED;
        case 3: return SI_GATEWAYS_NOT_CONFIGURED;
        case 4: return SI_INCL_FIELD_SPANS_MULTI_CF;
        case 5: return SI_ARRAY_FIELD_CARTESIAN_PRODUCT;
        case 6: return SI_ARRAY_FIELD_TYPE_CONFLICTING;
        default: return null;
      }
    }

    private final int value;

    /**
     * Stores the wire number only; getNumber and valueOf both depend on it.
     */
    private SIInfo(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code DirectCopyInfo}: whether a replica can be copied directly. The numbers
   * equal the ordinals.
   */
  public enum DirectCopyInfo
      implements Internal.EnumLite {
    DC_NOT_DETERMINED(0, 0),
    DC_ENABLED(1, 1),
    ;

    public final int getNumber() { return value; }

    /**
     * Only 0 and 1 are known here; any other number, including 2, returns null.
     */
    public static DirectCopyInfo valueOf(int value) {
      switch (value) {
        case 0: return DC_NOT_DETERMINED;
        case 1: return DC_ENABLED;
        default: return null;
      }
    }

    private final int value;

    private DirectCopyInfo(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code GatewayLookupSource}: where gateways were looked up. 0 is no source.
   */
  public enum GatewayLookupSource
      implements Internal.EnumLite {
    /**
     * The wire number is one more than the ordinal: GW_SOURCE_DNS has ordinal 0 but number 1. Code
     * that needs the wire value must call getNumber, never ordinal().
     */
    GW_SOURCE_DNS(0, 1),
    GW_SOURCE_CLDB(1, 2),
    GW_SOURCE_CONF(2, 3),
    ;

    /**
     * For example, GW_SOURCE_CONF returns 3 here, while its ordinal is 2.
     */
    public final int getNumber() { return value; }

    /**
     * 0 falls to default and returns null, as does any number above 3. valueOf(2) gives
     * GW_SOURCE_CLDB.
     */
    public static GatewayLookupSource valueOf(int value) {
      switch (value) {
        case 1: return GW_SOURCE_DNS;
        case 2: return GW_SOURCE_CLDB;
        case 3: return GW_SOURCE_CONF;
        default: return null;
      }
    }

    private final int value;

    private GatewayLookupSource(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf type {@code TableAttr}
   */
  public static final class TableAttr extends
      GeneratedMessageLite {
    /**
     * Used by buildPartial, which copies the builder's field values and bits in after this
     * constructor returns.
     */
    private TableAttr(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Skips all field setup; only the static initializer uses it, and that initializer then calls
     * initFields itself.
     */
    private TableAttr(boolean noInit) {}

    /**
     * A shared empty message with every presence bit clear. The builder's mergeFrom compares
     * against this exact instance to skip work.
     */
    private static final TableAttr defaultInstance;
    public static TableAttr getDefaultInstance() {
      return defaultInstance;
    }

    public TableAttr getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads tags until the end of input. A tag is the field number shifted left three bits, joined
     * with the wire type, so tag 8 is field 1 as a varint and tag 42 is field 5 as
     * length-delimited data.
     */
    private TableAttr(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs before the loop so that any field absent from the input keeps its protobuf default.
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once the input is exhausted, and that ends the loop.
            case 0:
              done = true;
              break;
            // Unrecognised tags are skipped. parseUnknownField returns false on an end-group tag,
            // which ends this message as well.
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Each known field sets its presence bit and stores its value. If the same field comes
            // twice, the later value overwrites the earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              bulkLoad_ = input.readBool();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              json_ = input.readBool();
              break;
            }
            // Tag 24 is field 3 as a varint; readBool treats any nonzero varint as true.
            case 24: {
              bitField0_ |= 0x00000004;
              insertionOrder_ = input.readBool();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              isMarlinTable_ = input.readBool();
              break;
            }
            case 42: {
              // A message field that comes twice is merged, as the protobuf rules ask.
              Marlincommon.MarlinTableAttr.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = marlinAttr_.toBuilder();
              }
              marlinAttr_ = input.readMessage(Marlincommon.MarlinTableAttr.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(marlinAttr_);
                marlinAttr_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // Tag 50 is field 6 as length-delimited data. uuid is kept as raw bytes with no UTF-8
            // check.
            case 50: {
              bitField0_ |= 0x00000020;
              uuid_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * The entry point for parsing. parsePartialFrom goes straight to the reading constructor, and
     * no required-field check follows, since this message has none.
     */
    public static Parser<TableAttr> PARSER =
        new AbstractParser<TableAttr>() {
      public TableAttr parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TableAttr(input, extensionRegistry);
      }
    };

    public Parser<TableAttr> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 bulkLoad, 0x2 json, 0x4 insertionOrder, 0x8 isMarlinTable, 0x10
     * marlinAttr, 0x20 uuid. A set bit means the field was read or set, even when its value equals
     * the default.
     */
    private int bitField0_;
    // optional bool bulkLoad = 1;
    private boolean bulkLoad_;

    // optional bool json = 2;
    private boolean json_;
    /**
     * True only when json was read or set, which tells an explicit false apart from an absent
     * field.
     */
    public boolean hasJson() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns false when the field is absent, because initFields stored false.
     */
    public boolean getJson() {
      return json_;
    }

    // optional bool insertionOrder = 3;
    private boolean insertionOrder_;

    // optional bool isMarlinTable = 4;
    private boolean isMarlinTable_;
    /**
     * Tests bit 0x8; getIsMarlinTable alone cannot tell an explicit false from an absent field.
     */
    public boolean hasIsMarlinTable() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public boolean getIsMarlinTable() {
      return isMarlinTable_;
    }

    // optional .MarlinTableAttr marlinAttr = 5;
    private Marlincommon.MarlinTableAttr marlinAttr_;
    public boolean hasMarlinAttr() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Never null: when the field is absent, this returns the MarlinTableAttr default instance that
     * initFields stored.
     */
    public Marlincommon.MarlinTableAttr getMarlinAttr() {
      return marlinAttr_;
    }

    // optional bytes uuid = 6;
    private ByteString uuid_;
    /**
     * Returns ByteString.EMPTY when the field is absent.
     */
    public ByteString getUuid() {
      return uuid_;
    }

    /**
     * Gives each field its protobuf default. Both the parsing constructor and the static
     * initializer call it before reading or exposing any field.
     */
    private void initFields() {
      bulkLoad_ = false;
      json_ = false;
      insertionOrder_ = false;
      isMarlinTable_ = false;
      marlinAttr_ = Marlincommon.MarlinTableAttr.getDefaultInstance();
      uuid_ = ByteString.EMPTY;
    }
    /**
     * No field is required, so every instance counts as complete.
     */
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Fields are written in field-number order, and only when their presence bit is set. An
     * explicitly set false is written; an unset field is not.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computing the size first fills the memoized sizes, including the nested marlinAttr's.
      // writeMessage reads that size to write the length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(1, bulkLoad_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, json_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, insertionOrder_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBool(4, isMarlinTable_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, marlinAttr_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, uuid_);
      }
    }

    /**
     * -1 means the size is not yet computed. The message does not change after it is built, so the
     * size is worked out once and reused.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: if only json is set, to true, the size is one tag byte plus one value byte, so 2.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBoolSize(1, bulkLoad_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBoolSize(2, json_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBoolSize(3, insertionOrder_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBoolSize(4, isMarlinTable_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // A nested message costs its tag, a varint length, and its own serialized size.
        size += CodedOutputStream
          .computeMessageSize(5, marlinAttr_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, uuid_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each call returns a new, empty builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies this message's set fields into a fresh builder through mergeFrom; this message is
     * left unchanged.
     */
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TableAttr}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableAttr, Builder> {
      /**
       * Private; builders are obtained through newBuilder or toBuilder.
       */
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Restores every field to its default and clears all presence bits, so a following build
       * gives a message with nothing set.
       */
      public Builder clear() {
        super.clear();
        bulkLoad_ = false;
        json_ = false;
        insertionOrder_ = false;
        isMarlinTable_ = false;
        marlinAttr_ = Marlincommon.MarlinTableAttr.getDefaultInstance();
        uuid_ = ByteString.EMPTY;
        bitField0_ = 0;
        return this;
      }

      /**
       * Snapshots the current fields into a message and merges that into a new builder. The two
       * builders then share the immutable field values but each keeps its own bits.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TableAttr getDefaultInstanceForType() {
        return TableAttr.getDefaultInstance();
      }

      /**
       * No field is required, so build never fails and returns the same result as buildPartial.
       */
      public TableAttr build() {
        return buildPartial();
      }

      /**
       * marlinAttr and uuid are immutable, so the message shares them with the builder rather than
       * copying them.
       */
      public TableAttr buildPartial() {
        TableAttr result = new TableAttr(this);
        result.bulkLoad_ = bulkLoad_;
        result.json_ = json_;
        result.insertionOrder_ = insertionOrder_;
        result.isMarlinTable_ = isMarlinTable_;
        result.marlinAttr_ = marlinAttr_;
        result.uuid_ = uuid_;
        // The presence bits have the same layout in the builder and in the message.
        result.bitField0_ = bitField0_;
        return result;
      }

      /**
       * Copies only the fields that other has set, so unset fields there never overwrite values
       * here. The identity check skips the default instance, which has no bits set and would
       * change nothing.
       */
      public Builder mergeFrom(TableAttr other) {
        if (other == TableAttr.getDefaultInstance()) return this;
        int from = other.bitField0_;
        if ((from & 0x00000001) != 0) {
          bulkLoad_ = other.bulkLoad_;
        }
        if ((from & 0x00000002) != 0) {
          json_ = other.json_;
        }
        if ((from & 0x00000004) != 0) {
          insertionOrder_ = other.insertionOrder_;
        }
        if ((from & 0x00000008) != 0) {
          isMarlinTable_ = other.isMarlinTable_;
        }
        if ((from & 0x00000010) != 0) {
          // When both sides have marlinAttr, the two are merged field by field into a new
          // instance. Otherwise other's instance is adopted as is.
          if ((bitField0_ & 0x00000010) != 0) {
            marlinAttr_ = Marlincommon.MarlinTableAttr.newBuilder(marlinAttr_)
                .mergeFrom(other.marlinAttr_).buildPartial();
          } else {
            marlinAttr_ = other.marlinAttr_;
          }
        }
        if ((from & 0x00000020) != 0) {
          uuid_ = other.uuid_;
        }
        // Presence becomes the union: a field set on either side stays set.
        bitField0_ |= from;
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole TableAttr from the stream and then merges it over this builder's fields, so
       * values read later win.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        TableAttr parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the partial message is kept here and merged in the finally block
          // before the exception propagates. The builder therefore holds whatever was read up to
          // the error.
          parsedMessage = (TableAttr) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits mark fields set on this builder; mergeFrom ORs in the other message's bits, and each
       * setter sets its own bit.
       */
      private int bitField0_;

      private boolean bulkLoad_;
      /**
       * Also marks the field present, so writeTo sends it even when value is false.
       */
      public Builder setBulkLoad(boolean value) {
        bitField0_ |= 0x00000001;
        bulkLoad_ = value;
        return this;
      }

      private boolean json_;
      public Builder setJson(boolean value) {
        bitField0_ |= 0x00000002;
        json_ = value;
        return this;
      }

      private boolean insertionOrder_;
      public Builder setInsertionOrder(boolean value) {
        bitField0_ |= 0x00000004;
        insertionOrder_ = value;
        return this;
      }

      private boolean isMarlinTable_;
      /**
       * Sets bit 0x8, so hasIsMarlinTable on the built message returns true.
       */
      public Builder setIsMarlinTable(boolean value) {
        bitField0_ |= 0x00000008;
        isMarlinTable_ = value;
        return this;
      }

      /**
       * Starts at the default instance, as initFields does, so an untouched builder builds a
       * message equal to the default.
       */
      private Marlincommon.MarlinTableAttr marlinAttr_ = Marlincommon.MarlinTableAttr.getDefaultInstance();

      /**
       * Starts empty, matching the message's default for uuid.
       */
      private ByteString uuid_ = ByteString.EMPTY;
    }

    static {
      // Runs at class load. The no-init constructor skips the builder path, and initFields then
      // supplies the defaults that getDefaultInstance returns.
      defaultInstance = new TableAttr(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code Ace}
   * One access-control entry of a table or a column family.
   */
  public static final class Ace extends
      GeneratedMessageLite {
    private Ace(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private Ace(boolean noInit) {}

    private static final Ace defaultInstance;
    public static Ace getDefaultInstance() {
      return defaultInstance;
    }

    public Ace getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Consumes the whole input, so a malformed stream still fails as it would for a full message,
     * yet keeps no field.
     */
    private Ace(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Parsing with this returns a fresh, empty instance no matter what bytes were read.
     */
    public static Parser<Ace> PARSER =
        new AbstractParser<Ace>() {
      public Ace parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Ace(input, extensionRegistry);
      }
    };

    public Parser<Ace> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * With no fields there is nothing to write, so an Ace always serializes to zero bytes, even
     * when it was read from longer input.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    /**
     * Returns 0 without memoizing, since there is nothing to count.
     */
    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * The builder ignores this message's contents, so the result is an empty builder.
     */
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code Ace}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Ace, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Ace getDefaultInstanceForType() {
        return Ace.getDefaultInstance();
      }

      public Ace build() {
        return buildPartial();
      }

      /**
       * Each call creates a new, empty instance rather than returning the default instance.
       */
      public Ace buildPartial() {
        return new Ace(this);
      }

      /**
       * Nothing to copy, so merging is a no-op whatever other holds.
       */
      public Builder mergeFrom(Ace other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses only to consume the input and to raise an exception on malformed bytes. The result
       * is dropped, since there is nothing to merge.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      // No initFields call follows, because there are no fields to give defaults to.
      defaultInstance = new Ace(true);
    }
  }

  /**
   * Protobuf type {@code TableAces}
   * The access-control entries of a table.
   */
  public static final class TableAces extends
      GeneratedMessageLite {
    private TableAces(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private TableAces(boolean noInit) {}

    private static final TableAces defaultInstance;
    public static TableAces getDefaultInstance() {
      return defaultInstance;
    }

    public TableAces getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Uses the same skip-everything loop as Ace: every field, even one with a valid tag, is read
     * past and discarded.
     */
    private TableAces(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<TableAces> PARSER =
        new AbstractParser<TableAces>() {
      public TableAces parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TableAces(input, extensionRegistry);
      }
    };

    public Parser<TableAces> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes nothing, so a TableAces read from any input serializes to zero bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    /**
     * Always 0, so a TableAces nested in another message costs only its tag and a zero length
     * byte.
     */
    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TableAces}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableAces, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TableAces getDefaultInstanceForType() {
        return TableAces.getDefaultInstance();
      }

      public TableAces build() {
        return buildPartial();
      }

      public TableAces buildPartial() {
        return new TableAces(this);
      }

      /**
       * A no-op: there are no fields to carry over from other.
       */
      public Builder mergeFrom(TableAces other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads and discards a whole message, so the stream ends up positioned after it.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      // The default instance is built without field setup, because there are no fields.
      defaultInstance = new TableAces(true);
    }
  }

  /**
   * Protobuf type {@code ColumnFamilyAttr}
   */
  public static final class ColumnFamilyAttr extends
      GeneratedMessageLite {
    private ColumnFamilyAttr(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private ColumnFamilyAttr(boolean noInit) {}

    private static final ColumnFamilyAttr defaultInstance;
    public static ColumnFamilyAttr getDefaultInstance() {
      return defaultInstance;
    }

    public ColumnFamilyAttr getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads tag 10 (field 1, length-delimited) as a repeated Ace, tag 18 as the name bytes, and
     * tag 24 as a varint id.
     */
    private ColumnFamilyAttr(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local bit 0x1 records that aces_ now holds a list made during this parse. It is kept apart
      // from bitField0_, which tracks only name and id.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // The list is made on the first element and frozen in the finally block.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                aces_ = new ArrayList<Ace>();
                mutable_bitField0_ |= 0x00000001;
              }
              // Each occurrence of field 1 appends one Ace, so the list keeps wire order.
              aces_.add(input.readMessage(Ace.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              bitField0_ |= 0x00000001;
              // name is kept as raw bytes and decoded by getName, so invalid UTF-8 does not make
              // the parse fail.
              name_ = input.readBytes();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000002;
              // readInt32 reads a varint and keeps its low 32 bits.
              id_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs even when parsing fails, so the partial message attached to the exception also
        // holds a read-only list.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          aces_ = Collections.unmodifiableList(aces_);
        }
        makeExtensionsImmutable();
      }
    }

    public static Parser<ColumnFamilyAttr> PARSER =
        new AbstractParser<ColumnFamilyAttr>() {
      public ColumnFamilyAttr parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ColumnFamilyAttr(input, extensionRegistry);
      }
    };

    public Parser<ColumnFamilyAttr> getParserForType() {
      return PARSER;
    }

    /**
     * 0x1 is name and 0x2 is id. The repeated aces field has no presence bit; an empty list simply
     * means no Ace was present.
     */
    private int bitField0_;
    // repeated .Ace aces = 1;
    private List<Ace> aces_;

    // optional string name = 2;
    private Object name_;
    /**
     * Returns "" when name is absent. Bytes read from the wire are decoded as UTF-8 on every call.
     */
    public String getName() {
      return toStringField(name_);
    }

    // optional int32 id = 3;
    private int id_;
    /**
     * Returns 0 when id is absent; nothing public here tells an absent id from an explicit 0.
     */
    public int getId() {
      return id_;
    }

    /**
     * aces_ starts as the shared immutable empty list, so a message without Aces allocates no
     * list.
     */
    private void initFields() {
      aces_ = Collections.emptyList();
      name_ = "";
      id_ = 0;
    }
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Each Ace is written as its own field-1 entry in list order, followed by name and id only if
     * they are present.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      for (int i = 0; i < aces_.size(); i++) {
        output.writeMessage(1, aces_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(2, toBytesField(name_));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(3, id_);
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: two Aces that each serialize to 0 bytes cost 2 bytes apiece (a tag and a zero
      // length), so 4 bytes before name and id.
      for (int i = 0; i < aces_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, aces_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // When name is held as a String it is encoded here and encoded again in writeTo.
        size += CodedOutputStream
          .computeBytesSize(2, toBytesField(name_));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // computeInt32Size sign-extends negative values, so an id of -1 costs 1 tag byte plus 10
        // value bytes.
        size += CodedOutputStream
          .computeInt32Size(3, id_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code ColumnFamilyAttr}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ColumnFamilyAttr, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets aces_ to the shared empty list and clears bit 0x1 along with the rest, so the next
       * add copies into a fresh list.
       */
      public Builder clear() {
        super.clear();
        aces_ = Collections.emptyList();
        name_ = "";
        id_ = 0;
        bitField0_ = 0;
        return this;
      }

      /**
       * buildPartial freezes the list and clears ownership, so both builders end up sharing one
       * read-only list, and each copies it before its own next add.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ColumnFamilyAttr getDefaultInstanceForType() {
        return ColumnFamilyAttr.getDefaultInstance();
      }

      public ColumnFamilyAttr build() {
        return buildPartial();
      }

      /**
       * The message takes name_ as whichever form the builder holds, String or ByteString; both
       * getters and writers accept either.
       */
      public ColumnFamilyAttr buildPartial() {
        ColumnFamilyAttr result = new ColumnFamilyAttr(this);
        // The list is frozen and handed to the message; the builder copies it again before its
        // next change.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          aces_ = Collections.unmodifiableList(aces_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.aces_ = aces_;
        result.name_ = name_;
        result.id_ = id_;
        // The builder's bits 0x2 and 0x4 are the message's 0x1 and 0x2.
        result.bitField0_ = (bitField0_ & 0x00000006) >> 1;
        return result;
      }

      /**
       * If this builder has no Aces, it adopts other's read-only list without copying and drops
       * ownership. Otherwise it copies into its own list and appends, so this builder's Aces come
       * first.
       */
      public Builder mergeFrom(ColumnFamilyAttr other) {
        if (other == ColumnFamilyAttr.getDefaultInstance()) return this;
        if (!other.aces_.isEmpty()) {
          if (aces_.isEmpty()) {
            aces_ = other.aces_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureAcesIsMutable();
            aces_.addAll(other.aces_);
          }
        }
        // name and id are taken only when other has them set, so an absent field there leaves this
        // builder's value in place.
        if ((other.bitField0_ & 0x00000001) != 0) {
          name_ = other.name_;
        }
        if ((other.bitField0_ & 0x00000002) != 0) {
          id_ = other.id_;
        }
        // Shifting left by one maps the message's bits onto the builder's: an other.bitField0_ of
        // 0x3 becomes 0x6, marking name and id as set here.
        bitField0_ |= other.bitField0_ << 1;
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a full message and then merges it, including any partial message recovered from a
       * parse error, before that error is rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ColumnFamilyAttr parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ColumnFamilyAttr) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means aces_ is this builder's own mutable list; 0x2 and 0x4 are the presence of
       * name and id.
       */
      private int bitField0_;

      // repeated .Ace aces = 1;
      private List<Ace> aces_ =
        Collections.emptyList();

      /**
       * Holds a String when set in code and a ByteString when merged from parsed input; the shared
       * helpers handle both.
       */
      private Object name_ = "";

      private int id_;
      /**
       * Copies aces_ into a new ArrayList only when this builder does not already own it, then
       * sets bit 0x1, so later calls cost nothing. Example: after buildPartial the bit is clear,
       * so the next addAllAces copies the frozen list first.
       */
      private void ensureAcesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          aces_ = new ArrayList<Ace>(aces_);
          bitField0_ |= 0x00000001;
        }
      }
      /**
       * Takes ownership of the list first, then appends every value through the base builder's
       * helper, so a list already handed to a built message is never touched.
       */
      public Builder addAllAces(
          Iterable<? extends Ace> values) {
        ensureAcesIsMutable();
        super.addAll(values, aces_);
        return this;
      }
    }

    static {
      // Built at class load with the empty Ace list and empty name from initFields.
      defaultInstance = new ColumnFamilyAttr(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code TableReplicaDesc}: one replica, index or changelog of a table.
   */
  public static final class TableReplicaDesc extends
      GeneratedMessageLite {
    private TableReplicaDesc(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private TableReplicaDesc(boolean noInit) {}

    private static final TableReplicaDesc defaultInstance;
    public static TableReplicaDesc getDefaultInstance() {
      return defaultInstance;
    }

    public TableReplicaDesc getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads tags 10, 18 and 26, which are fields 1 to 3, all length-delimited. replicaClassName
     * and topicName keep their raw bytes until a getter decodes them.
     */
    private TableReplicaDesc(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              replicaClassName_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // siInfo stays as bytes; its contents are not interpreted here.
              siInfo_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              topicName_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<TableReplicaDesc> PARSER =
        new AbstractParser<TableReplicaDesc>() {
      public TableReplicaDesc parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TableReplicaDesc(input, extensionRegistry);
      }
    };

    public Parser<TableReplicaDesc> getParserForType() {
      return PARSER;
    }

    /**
     * 0x1 replicaClassName, 0x2 siInfo, 0x4 topicName. The builder uses the same layout, so
     * buildPartial copies the bits as they are.
     */
    private int bitField0_;
    // optional string replicaClassName = 1;
    private Object replicaClassName_;
    /**
     * Use this to tell an empty class name from a missing one; getReplicaClassName returns "" in
     * both cases.
     */
    public boolean hasReplicaClassName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getReplicaClassName() {
      return toStringField(replicaClassName_);
    }

    // optional bytes siInfo = 2;
    private ByteString siInfo_;
    /**
     * True once siInfo has been read or merged in, even if its bytes are empty.
     */
    public boolean hasSiInfo() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    // optional string topicName = 3;
    private Object topicName_;
    public boolean hasTopicName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns "" when absent; hasTopicName tells the two apart.
     */
    public String getTopicName() {
      return toStringField(topicName_);
    }

    /**
     * Both string fields start as empty Strings and siInfo as empty bytes, so getters never see
     * null.
     */
    private void initFields() {
      replicaClassName_ = "";
      siInfo_ = ByteString.EMPTY;
      topicName_ = "";
    }
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes the three fields in number order, each only when its bit is set. Fields held as a
     * String are encoded to UTF-8 first.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, toBytesField(replicaClassName_));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, siInfo_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, toBytesField(topicName_));
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: with replicaClassName "abc" alone, the size is 1 tag byte, 1 length byte and 3 data
     * bytes, so 5.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, toBytesField(replicaClassName_));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, siInfo_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, toBytesField(topicName_));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TableReplicaDesc}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableReplicaDesc, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        replicaClassName_ = "";
        siInfo_ = ByteString.EMPTY;
        topicName_ = "";
        bitField0_ = 0;
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TableReplicaDesc getDefaultInstanceForType() {
        return TableReplicaDesc.getDefaultInstance();
      }

      public TableReplicaDesc build() {
        return buildPartial();
      }

      /**
       * Copies all three references and the bits. Strings and ByteString are immutable, so later
       * changes to the builder replace references and never alter this message.
       */
      public TableReplicaDesc buildPartial() {
        TableReplicaDesc result = new TableReplicaDesc(this);
        result.replicaClassName_ = replicaClassName_;
        result.siInfo_ = siInfo_;
        result.topicName_ = topicName_;
        result.bitField0_ = bitField0_;
        return result;
      }

      /**
       * Overwrites only the fields set in other. A topicName that is set but empty still replaces
       * this builder's value.
       */
      public Builder mergeFrom(TableReplicaDesc other) {
        if (other == TableReplicaDesc.getDefaultInstance()) return this;
        int from = other.bitField0_;
        if ((from & 0x00000001) != 0) {
          replicaClassName_ = other.replicaClassName_;
        }
        if ((from & 0x00000002) != 0) {
          siInfo_ = other.siInfo_;
        }
        if ((from & 0x00000004) != 0) {
          topicName_ = other.topicName_;
        }
        bitField0_ |= from;
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Same pattern as the other builders: a message parsed in full, or partly before an error,
       * is merged before the method returns or rethrows.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        TableReplicaDesc parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (TableReplicaDesc) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits for this builder, filled by mergeFrom with the other message's bits.
       */
      private int bitField0_;

      private Object replicaClassName_ = "";

      private ByteString siInfo_ = ByteString.EMPTY;

      private Object topicName_ = "";
    }

    static {
      // Built at class load with empty strings and empty bytes from initFields.
      defaultInstance = new TableReplicaDesc(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code DBInternalDefaults}: the defaults the database uses. Only the default
   * instance is read, for its field defaults.
   */
  public static final class DBInternalDefaults extends
      GeneratedMessageLite {
    private DBInternalDefaults(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private DBInternalDefaults(boolean noInit) {}

    private static final DBInternalDefaults defaultInstance;
    public static DBInternalDefaults getDefaultInstance() {
      return defaultInstance;
    }

    public DBInternalDefaults getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads only tag 10, field 1; every other field is skipped.
     */
    private DBInternalDefaults(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              // An explicit value read here replaces the default that initFields stored.
              replicaClassNameForChangeLog_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<DBInternalDefaults> PARSER =
        new AbstractParser<DBInternalDefaults>() {
      public DBInternalDefaults parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DBInternalDefaults(input, extensionRegistry);
      }
    };

    public Parser<DBInternalDefaults> getParserForType() {
      return PARSER;
    }

    /**
     * Only 0x1 is used; it marks replicaClassNameForChangeLog as explicitly set.
     */
    private int bitField0_;
    // optional string replicaClassNameForChangeLog = 1 [default = "com.galvitor.db.ChangelogReplica"];
    private static final String REPLICACLASSNAMEFORCHANGELOG_DEFAULT = "com.galvitor.db.ChangelogReplica";
    /**
     * Holds the default String until input or a merge replaces it with bytes or another String.
     */
    private Object replicaClassNameForChangeLog_;
    /**
     * The replica class name that marks a replica as a changelog.
     */
    public String getReplicaClassNameForChangeLog() {
      return toStringField(replicaClassNameForChangeLog_);
    }

    /**
     * Unlike the other messages, this default is a non-empty string, so the getter returns it on
     * the default instance and on any message that never set the field.
     */
    private void initFields() {
      replicaClassNameForChangeLog_ = REPLICACLASSNAMEFORCHANGELOG_DEFAULT;
    }
    public final boolean isInitialized() {
      return true;
    }

    /**
     * The default is not written when only initFields set it, because the presence bit stays
     * clear; the default instance therefore serializes to zero bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, toBytesField(replicaClassNameForChangeLog_));
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: with the field unset, the size stays 0 even though the getter returns a non-empty
      // name.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, toBytesField(replicaClassNameForChangeLog_));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code DBInternalDefaults}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          DBInternalDefaults, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Clearing restores the default name, not an empty string.
       */
      public Builder clear() {
        super.clear();
        replicaClassNameForChangeLog_ = REPLICACLASSNAMEFORCHANGELOG_DEFAULT;
        bitField0_ = 0;
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public DBInternalDefaults getDefaultInstanceForType() {
        return DBInternalDefaults.getDefaultInstance();
      }

      public DBInternalDefaults build() {
        return buildPartial();
      }

      /**
       * Copies the name and its presence bit; a builder that never merged anything yields a
       * message that reports the default.
       */
      public DBInternalDefaults buildPartial() {
        DBInternalDefaults result = new DBInternalDefaults(this);
        result.replicaClassNameForChangeLog_ = replicaClassNameForChangeLog_;
        result.bitField0_ = bitField0_;
        return result;
      }

      /**
       * Sets bit 0x1 for the one field instead of ORing all of other's bits, which has the same
       * effect here.
       */
      public Builder mergeFrom(DBInternalDefaults other) {
        if (other == DBInternalDefaults.getDefaultInstance()) return this;
        if ((other.bitField0_ & 0x00000001) != 0) {
          replicaClassNameForChangeLog_ = other.replicaClassNameForChangeLog_;
          bitField0_ |= 0x00000001;
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        DBInternalDefaults parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DBInternalDefaults) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      /**
       * Starts at the default, so a fresh builder builds a message whose getter returns it.
       */
      private Object replicaClassNameForChangeLog_ = REPLICACLASSNAMEFORCHANGELOG_DEFAULT;
    }

    static {
      // initFields fills in the default name that getDefaultInstance exposes.
      defaultInstance = new DBInternalDefaults(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code TableReplAutoSetupInfo}
   * How a new replica is set up.
   */
  public static final class TableReplAutoSetupInfo extends
      GeneratedMessageLite {
    private TableReplAutoSetupInfo(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private TableReplAutoSetupInfo(boolean noInit) {}

    private static final TableReplAutoSetupInfo defaultInstance;
    public static TableReplAutoSetupInfo getDefaultInstance() {
      return defaultInstance;
    }

    public TableReplAutoSetupInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Skips every field until the end of input or an end-group tag, keeping nothing.
     */
    private TableReplAutoSetupInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<TableReplAutoSetupInfo> PARSER =
        new AbstractParser<TableReplAutoSetupInfo>() {
      public TableReplAutoSetupInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TableReplAutoSetupInfo(input, extensionRegistry);
      }
    };

    public Parser<TableReplAutoSetupInfo> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes nothing; a TableReplAutoSetupInfo always encodes to zero bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TableReplAutoSetupInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableReplAutoSetupInfo, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TableReplAutoSetupInfo getDefaultInstanceForType() {
        return TableReplAutoSetupInfo.getDefaultInstance();
      }

      public TableReplAutoSetupInfo build() {
        return buildPartial();
      }

      public TableReplAutoSetupInfo buildPartial() {
        return new TableReplAutoSetupInfo(this);
      }

      /**
       * Nothing to merge, so other is ignored.
       */
      public Builder mergeFrom(TableReplAutoSetupInfo other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Consumes and checks the input, then discards the parsed result.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      // No field defaults to set, so only the instance is created.
      defaultInstance = new TableReplAutoSetupInfo(true);
    }
  }

  /**
   * Protobuf type {@code TableUpstreamDesc}
   * One upstream table of a table.
   */
  public static final class TableUpstreamDesc extends
      GeneratedMessageLite {
    private TableUpstreamDesc(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private TableUpstreamDesc(boolean noInit) {}

    private static final TableUpstreamDesc defaultInstance;
    public static TableUpstreamDesc getDefaultInstance() {
      return defaultInstance;
    }

    public TableUpstreamDesc getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * The same loop as the other field-less messages: input is consumed, nothing is stored.
     */
    private TableUpstreamDesc(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<TableUpstreamDesc> PARSER =
        new AbstractParser<TableUpstreamDesc>() {
      public TableUpstreamDesc parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TableUpstreamDesc(input, extensionRegistry);
      }
    };

    public Parser<TableUpstreamDesc> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    /**
     * Always 0, so a TableUpstreamDesc adds nothing beyond its own tag and length when nested in
     * another message.
     */
    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TableUpstreamDesc}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableUpstreamDesc, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TableUpstreamDesc getDefaultInstanceForType() {
        return TableUpstreamDesc.getDefaultInstance();
      }

      public TableUpstreamDesc build() {
        return buildPartial();
      }

      public TableUpstreamDesc buildPartial() {
        return new TableUpstreamDesc(this);
      }

      /**
       * A no-op merge; the builder has no state beyond the base class.
       */
      public Builder mergeFrom(TableUpstreamDesc other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * The parse is kept so that a malformed stream still raises InvalidProtocolBufferException.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      defaultInstance = new TableUpstreamDesc(true);
    }
  }

  /**
   * Protobuf type {@code OpenBasicAttrs}
   */
  public static final class OpenBasicAttrs extends
      GeneratedMessageLite {
    private OpenBasicAttrs(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private OpenBasicAttrs(boolean noInit) {}

    private static final OpenBasicAttrs defaultInstance;
    public static OpenBasicAttrs getDefaultInstance() {
      return defaultInstance;
    }

    public OpenBasicAttrs getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads past all fields; a stream that ends mid-field still raises an exception carrying an
     * empty partial message.
     */
    private OpenBasicAttrs(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<OpenBasicAttrs> PARSER =
        new AbstractParser<OpenBasicAttrs>() {
      public OpenBasicAttrs parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new OpenBasicAttrs(input, extensionRegistry);
      }
    };

    public Parser<OpenBasicAttrs> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * No bytes are written, whatever input the message was read from.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code OpenBasicAttrs}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OpenBasicAttrs, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public OpenBasicAttrs getDefaultInstanceForType() {
        return OpenBasicAttrs.getDefaultInstance();
      }

      public OpenBasicAttrs build() {
        return buildPartial();
      }

      public OpenBasicAttrs buildPartial() {
        return new OpenBasicAttrs(this);
      }

      /**
       * Returns this unchanged; merging adds nothing.
       */
      public Builder mergeFrom(OpenBasicAttrs other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      // Default instance created at class load without any field setup.
      defaultInstance = new OpenBasicAttrs(true);
    }
  }

  /**
   * Protobuf type {@code TabletLookupResponse}
   */
  public static final class TabletLookupResponse extends
      GeneratedMessageLite {
    private TabletLookupResponse(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private TabletLookupResponse(boolean noInit) {}

    private static final TabletLookupResponse defaultInstance;
    public static TabletLookupResponse getDefaultInstance() {
      return defaultInstance;
    }

    public TabletLookupResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Every tag other than 0 is skipped until the input ends or an end-group tag appears.
     */
    private TabletLookupResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<TabletLookupResponse> PARSER =
        new AbstractParser<TabletLookupResponse>() {
      public TabletLookupResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TabletLookupResponse(input, extensionRegistry);
      }
    };

    public Parser<TabletLookupResponse> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    /**
     * Always 0, since there are no fields to count.
     */
    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TabletLookupResponse}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TabletLookupResponse, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TabletLookupResponse getDefaultInstanceForType() {
        return TabletLookupResponse.getDefaultInstance();
      }

      public TabletLookupResponse build() {
        return buildPartial();
      }

      public TabletLookupResponse buildPartial() {
        return new TabletLookupResponse(this);
      }

      /**
       * Ignores other; there is no field to copy.
       */
      public Builder mergeFrom(TabletLookupResponse other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      // Created once at class load and shared by getDefaultInstance and every builder's
      // getDefaultInstanceForType.
      defaultInstance = new TabletLookupResponse(true);
    }
  }

  /**
   * Protobuf type {@code TabletStatResponse}
   */
  public static final class TabletStatResponse extends
      GeneratedMessageLite {
    private TabletStatResponse(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private TabletStatResponse(boolean noInit) {}

    private static final TabletStatResponse defaultInstance;
    public static TabletStatResponse getDefaultInstance() {
      return defaultInstance;
    }

    public TabletStatResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Consumes the input and keeps none of it, like the other field-less messages.
     */
    private TabletStatResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<TabletStatResponse> PARSER =
        new AbstractParser<TabletStatResponse>() {
      public TabletStatResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TabletStatResponse(input, extensionRegistry);
      }
    };

    public Parser<TabletStatResponse> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes nothing, so any TabletStatResponse encodes to zero bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TabletStatResponse}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TabletStatResponse, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TabletStatResponse getDefaultInstanceForType() {
        return TabletStatResponse.getDefaultInstance();
      }

      public TabletStatResponse build() {
        return buildPartial();
      }

      public TabletStatResponse buildPartial() {
        return new TabletStatResponse(this);
      }

      /**
       * Nothing to merge, so the builder is returned as it is.
       */
      public Builder mergeFrom(TabletStatResponse other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      // No initFields step, since the message has no fields.
      defaultInstance = new TabletStatResponse(true);
    }
  }

  /**
   * Protobuf type {@code TableBasicStats}
   */
  public static final class TableBasicStats extends
      GeneratedMessageLite {
    private TableBasicStats(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private TableBasicStats(boolean noInit) {}

    private static final TableBasicStats defaultInstance;
    public static TableBasicStats getDefaultInstance() {
      return defaultInstance;
    }

    public TableBasicStats getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads past every field; only a malformed stream can make this constructor fail.
     */
    private TableBasicStats(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<TableBasicStats> PARSER =
        new AbstractParser<TableBasicStats>() {
      public TableBasicStats parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TableBasicStats(input, extensionRegistry);
      }
    };

    public Parser<TableBasicStats> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    /**
     * Returns 0 without memoizing, since there are no fields.
     */
    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TableBasicStats}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableBasicStats, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TableBasicStats getDefaultInstanceForType() {
        return TableBasicStats.getDefaultInstance();
      }

      public TableBasicStats build() {
        return buildPartial();
      }

      public TableBasicStats buildPartial() {
        return new TableBasicStats(this);
      }

      /**
       * Returns this; there are no fields to merge.
       */
      public Builder mergeFrom(TableBasicStats other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses to consume and check the bytes; the result is thrown away.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      defaultInstance = new TableBasicStats(true);
    }
  }

  /**
   * Protobuf type {@code TableReplicaListResponse}
   */
  public static final class TableReplicaListResponse extends
      GeneratedMessageLite {
    private TableReplicaListResponse(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private TableReplicaListResponse(boolean noInit) {}

    private static final TableReplicaListResponse defaultInstance;
    public static TableReplicaListResponse getDefaultInstance() {
      return defaultInstance;
    }

    public TableReplicaListResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Skips each field in turn; the resulting message holds nothing.
     */
    private TableReplicaListResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<TableReplicaListResponse> PARSER =
        new AbstractParser<TableReplicaListResponse>() {
      public TableReplicaListResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TableReplicaListResponse(input, extensionRegistry);
      }
    };

    public Parser<TableReplicaListResponse> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes nothing, so re-serializing a parsed TableReplicaListResponse gives zero bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TableReplicaListResponse}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableReplicaListResponse, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TableReplicaListResponse getDefaultInstanceForType() {
        return TableReplicaListResponse.getDefaultInstance();
      }

      public TableReplicaListResponse build() {
        return buildPartial();
      }

      public TableReplicaListResponse buildPartial() {
        return new TableReplicaListResponse(this);
      }

      /**
       * No-op merge: other has no fields.
       */
      public Builder mergeFrom(TableReplicaListResponse other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      // Default instance made at class load; buildPartial makes other, distinct empty instances.
      defaultInstance = new TableReplicaListResponse(true);
    }
  }

  /**
   * Protobuf type {@code TableUpstreamListResponse}
   */
  public static final class TableUpstreamListResponse extends
      GeneratedMessageLite {
    private TableUpstreamListResponse(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private TableUpstreamListResponse(boolean noInit) {}

    private static final TableUpstreamListResponse defaultInstance;
    public static TableUpstreamListResponse getDefaultInstance() {
      return defaultInstance;
    }

    public TableUpstreamListResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * The same skip loop as above: all tags are read past and dropped.
     */
    private TableUpstreamListResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // This message declares no field, so every field read is skipped.
          if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static Parser<TableUpstreamListResponse> PARSER =
        new AbstractParser<TableUpstreamListResponse>() {
      public TableUpstreamListResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TableUpstreamListResponse(input, extensionRegistry);
      }
    };

    public Parser<TableUpstreamListResponse> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
    }

    /**
     * Always 0; nothing is memoized because nothing is computed.
     */
    public int getSerializedSize() {
      return 0;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    /**
     * Protobuf type {@code TableUpstreamListResponse}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableUpstreamListResponse, Builder> {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public TableUpstreamListResponse getDefaultInstanceForType() {
        return TableUpstreamListResponse.getDefaultInstance();
      }

      public TableUpstreamListResponse build() {
        return buildPartial();
      }

      public TableUpstreamListResponse buildPartial() {
        return new TableUpstreamListResponse(this);
      }

      /**
       * Returns this; nothing is carried over.
       */
      public Builder mergeFrom(TableUpstreamListResponse other) {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads and drops a whole message so the stream ends positioned after it.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PARSER.parsePartialFrom(input, extensionRegistry);
        return this;
      }
    }

    static {
      // Created at class load; there are no fields to initialise.
      defaultInstance = new TableUpstreamListResponse(true);
    }
  }

  /**
   * A string field holds either the String or the UTF-8 bytes read from the wire; this decodes the
   * bytes without caching, so invalid UTF-8 is never lost.
   */
  private static String toStringField(Object ref) {
    // Strings, whether set in code or held as a default, are returned as they are.
    if (ref instanceof String) {
      return (String) ref;
    }
    // A ByteString is decoded on each call and never replaces the stored bytes, so repeated calls
    // decode again.
    return ((ByteString) ref).toStringUtf8();
  }

  /**
   * Encodes a String to a new UTF-8 ByteString on every call; a ByteString passes through
   * unchanged. writeTo and getSerializedSize each call this, so a String field is encoded twice
   * per serialization.
   */
  private static ByteString toBytesField(Object ref) {
    if (ref instanceof String) {
      return ByteString.copyFromUtf8((String) ref);
    }
    return (ByteString) ref;
  }

  /**
   * The class only holds nested types and helpers and is never instantiated.
   */
  private Dbserver() {}

  /**
   * Registers all of the extensions in the given registry which are
   * known by this version of the proto compiler.
   */
  public static void registerAllExtensions(
    ExtensionRegistryLite registry) {
  }
}
