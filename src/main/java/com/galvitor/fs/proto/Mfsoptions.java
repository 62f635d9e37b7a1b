/*
 * Holds one block of named string, boolean and int32 settings as a protocol buffer lite message,
 * MfsConfiguration, and converts it to and from the protobuf wire format. Reading goes through
 * PARSER into the stream constructor, which fills fields tag by tag. Writing goes through writeTo,
 * which emits only fields whose presence bit is set, in field-number order. Values are assembled
 * in the nested Builder, whose setters set the same presence bits, and buildPartial copies values
 * and bits into a new message. Fifty-three fields are tracked by two int presence words on each
 * side, bitField0_ and bitField1_, and the shared interface lets code read settings from either a
 * message or a builder.
 */
package com.galvitor.fs.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Namespace for the message, its Builder and the read-only interface they share; nothing here
 * keeps state of its own, so no instance of the outer class is ever needed.
 */
public final class Mfsoptions {
    /**
     * Private so no instance can be created; every member is static or a nested type.
     */
    private Mfsoptions() {}

    /**
     * Accepts a registry but adds nothing to it, because no extensions are declared here; a
     * registry passed to the parseFrom overloads reaches the parsing constructor, which hands it
     * only to parseUnknownField.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Once built, only the string getters change stored fields, swapping one between its String
     * and ByteString forms without changing the text those getters report, and the two memo fields
     * fill in on first use. The stream constructor and Builder.buildPartial are the only places
     * that assign field values.
     */
    public static final class MfsConfiguration extends com.google.protobuf.GeneratedMessageLite implements MfsConfigurationOrBuilder {
        // Use MfsConfiguration.newBuilder() to construct.
        private MfsConfiguration(Builder builder) {
            // Hands the builder to the superclass; every field value and both presence words are
            // copied afterwards by buildPartial, so a message made here is complete only once
            // buildPartial returns it.
            super(builder);
        }

        /**
         * Used only by the static block to create the shared empty instance without reading input;
         * the string fields stay null and the scalars at Java defaults until initFields runs on
         * it.
         */
        private MfsConfiguration(
            boolean noInit) {
        }

        /**
         * Shared empty message: every field holds its initFields default and both presence words
         * are zero, so every has method on it returns false. Builder.mergeFrom compares against it
         * by identity to skip work, and the Builder clear methods for string fields take their
         * defaults from it.
         */
        private static final MfsConfiguration defaultInstance;

        /**
         * Returns the same shared instance on every call; the static block at the end of the class
         * sets it during class initialization, before any caller outside the class can reach this
         * method.
         */
        public static MfsConfiguration getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Returns the shared empty instance whatever this message contains, so code holding any
         * message of this type can reach the empty one without naming the class.
         */
        public MfsConfiguration getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Decodes one message by reading tags until the input ends or an end-group tag appears,
         * storing each recognised field and setting its presence bit. A tag is the field number
         * shifted left three bits ORed with the wire type: field 1 as a length-delimited string
         * gives (1 << 3) | 2 = 10, and field 12 as a varint gives (12 << 3) | 0 = 96. A field that
         * appears twice keeps the last value read, because each case overwrites.
         */
        private MfsConfiguration(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Puts empty strings, zeros and false into every field before reading, so a field
            // missing from the input reads back as its default and no string field is left null
            // for the getters.
            initFields();
            int mutable_bitField0_ = 0;
            int mutable_bitField1_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // Returns 0 once the input has no more bytes; the first case turns that into a
                    // normal stop, so an empty input yields a message with no presence bits set
                    // and all defaults.
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Java picks switch branches by value, so writing default before the numbered
                    // cases does not change where a known tag goes. Numbers without a case here,
                    // 28, 29, 41 to 50 and anything above 65, land in this branch, as does a known
                    // number with the wrong wire type, such as field 12 arriving as tag 98 instead
                    // of 96.
                    default: {
                        // The library skips over the unknown field and reports false only for an
                        // end-group tag, which ends this message; nothing in this class stores
                        // skipped fields, so writeTo cannot emit them again.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1 with wire type 2. The raw bytes are stored without UTF-8 decoding,
                    // so malformed text does not fail parsing; getCachePercentages decodes later
                    // and getCachePercentagesBytes returns the bytes exactly as read.
                    case 10: {
                        // The presence bit, not the content, decides whether the field counts as
                        // set: an empty string read from the stream still sets bit 0x00000001 and
                        // will be written back.
                        bitField0_ |= 0x00000001;
                        cachePercentages_ = input.readBytes();
                        break;
                    }
                    // Field 2 gives (2 << 3) | 2 = 18; each following string case adds 8 to the
                    // tag and doubles the bit, ending with field 11 at tag 90 and bit 0x00000400.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        readAheadLatencies_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        logFilePrefix_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        cacheFileName_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        clusterConf_ = input.readBytes();
                        break;
                    }
                    case 50: {
                        bitField0_ |= 0x00000020;
                        hostNameFile_ = input.readBytes();
                        break;
                    }
                    case 58: {
                        bitField0_ |= 0x00000040;
                        hostIdFile_ = input.readBytes();
                        break;
                    }
                    case 66: {
                        bitField0_ |= 0x00000080;
                        defaultNetworkLocation_ = input.readBytes();
                        break;
                    }
                    case 74: {
                        bitField0_ |= 0x00000100;
                        serverTicketFileLocation_ = input.readBytes();
                        break;
                    }
                    case 82: {
                        bitField0_ |= 0x00000200;
                        whitelistSubnets_ = input.readBytes();
                        break;
                    }
                    case 90: {
                        bitField0_ |= 0x00000400;
                        roleLibraryPath_ = input.readBytes();
                        break;
                    }
                    // First varint case: field 12 with wire type 0 gives 12 << 3 = 96. readBool
                    // treats any non-zero varint as true, so an encoded 2 also sets
                    // standAloneMode_ to true.
                    case 96: {
                        bitField0_ |= 0x00000800;
                        standAloneMode_ = input.readBool();
                        break;
                    }
                    case 104: {
                        bitField0_ |= 0x00001000;
                        ignoreCntrDeletes_ = input.readBool();
                        break;
                    }
                    case 112: {
                        bitField0_ |= 0x00002000;
                        trackMallocs_ = input.readBool();
                        break;
                    }
                    case 120: {
                        bitField0_ |= 0x00004000;
                        readVerifyCrc_ = input.readBool();
                        break;
                    }
                    // Field 16 is the first whose tag, 16 << 3 = 128, needs two varint bytes on
                    // the wire; readTag still returns the plain value 128, so the case label is
                    // unaffected.
                    case 128: {
                        bitField0_ |= 0x00008000;
                        ignoreReaddirPattern_ = input.readBool();
                        break;
                    }
                    case 136: {
                        bitField0_ |= 0x00010000;
                        daemonize_ = input.readBool();
                        break;
                    }
                    case 144: {
                        bitField0_ |= 0x00020000;
                        disableThrottlingPuts_ = input.readBool();
                        break;
                    }
                    case 152: {
                        bitField0_ |= 0x00040000;
                        bulkWriteEnabled_ = input.readBool();
                        break;
                    }
                    case 160: {
                        bitField0_ |= 0x00080000;
                        avoidDirectIO_ = input.readBool();
                        break;
                    }
                    case 168: {
                        bitField0_ |= 0x00100000;
                        periodicFlusherEnabled_ = input.readBool();
                        break;
                    }
                    case 176: {
                        bitField0_ |= 0x00200000;
                        releaseFilePtrLockEarly_ = input.readBool();
                        break;
                    }
                    case 184: {
                        bitField0_ |= 0x00400000;
                        isVM_ = input.readBool();
                        break;
                    }
                    case 192: {
                        bitField0_ |= 0x00800000;
                        isTrimEnabled_ = input.readBool();
                        break;
                    }
                    case 200: {
                        bitField0_ |= 0x01000000;
                        m7Configured_ = input.readBool();
                        break;
                    }
                    case 208: {
                        bitField0_ |= 0x02000000;
                        dbValueCacheEnabled_ = input.readBool();
                        break;
                    }
                    case 216: {
                        bitField0_ |= 0x04000000;
                        disableIOaffinity_ = input.readBool();
                        break;
                    }
                    // Field numbers skip from 27 to 30, so tag 240 follows tag 216, while presence
                    // bits stay contiguous: port takes 0x08000000 directly after 0x04000000.
                    case 240: {
                        bitField0_ |= 0x08000000;
                        // readInt32 reads a varint and keeps its low 32 bits, so a negative value
                        // written as a ten-byte varint comes back with its sign intact.
                        port_ = input.readInt32();
                        break;
                    }
                    case 248: {
                        bitField0_ |= 0x10000000;
                        numCompressThreads_ = input.readInt32();
                        break;
                    }
                    case 256: {
                        bitField0_ |= 0x20000000;
                        memIsPercentValue_ = input.readInt32();
                        break;
                    }
                    case 264: {
                        bitField0_ |= 0x40000000;
                        memMb_ = input.readInt32();
                        break;
                    }
                    // maxLogSize_ takes bit 0x80000000, the sign bit, which makes bitField0_ use
                    // all 32 of its bits; no further field can be added to this word.
                    case 272: {
                        bitField0_ |= 0x80000000;
                        maxLogSize_ = input.readInt32();
                        break;
                    }
                    // From field 35 on, presence moves to bitField1_, starting again at
                    // 0x00000001; writeTo, getSerializedSize, buildPartial and the Builder methods
                    // all rely on this same field-to-word mapping.
                    case 280: {
                        bitField1_ |= 0x00000001;
                        numDBHelperThreads_ = input.readInt32();
                        break;
                    }
                    case 288: {
                        bitField1_ |= 0x00000002;
                        maxOutstandingIOsPerDisk_ = input.readInt32();
                        break;
                    }
                    case 296: {
                        bitField1_ |= 0x00000004;
                        maxIOEvents_ = input.readInt32();
                        break;
                    }
                    case 304: {
                        bitField1_ |= 0x00000008;
                        slowDiskTimeoutSeconds_ = input.readInt32();
                        break;
                    }
                    case 312: {
                        bitField1_ |= 0x00000010;
                        maxDisks_ = input.readInt32();
                        break;
                    }
                    case 320: {
                        bitField1_ |= 0x00000020;
                        clientRpcTimeout_ = input.readInt32();
                        break;
                    }
                    // Numbers skip from 40 to 51, so tag 408 (51 << 3) follows tag 320; bitField1_
                    // stays contiguous, giving field 51 the bit 0x00000040 right after field 40's
                    // 0x00000020.
                    case 408: {
                        bitField1_ |= 0x00000040;
                        maxActiveResyncCount_ = input.readInt32();
                        break;
                    }
                    case 416: {
                        bitField1_ |= 0x00000080;
                        maxActiveRestoreCount_ = input.readInt32();
                        break;
                    }
                    case 424: {
                        bitField1_ |= 0x00000100;
                        resyncDiskIOThrottleFactor_ = input.readInt32();
                        break;
                    }
                    case 432: {
                        bitField1_ |= 0x00000200;
                        resyncNetworkIOThrottleFactor_ = input.readInt32();
                        break;
                    }
                    case 440: {
                        bitField1_ |= 0x00000400;
                        maxContainerResyncWACount_ = input.readInt32();
                        break;
                    }
                    case 448: {
                        bitField1_ |= 0x00000800;
                        maxContainerRestoreWACount_ = input.readInt32();
                        break;
                    }
                    case 456: {
                        bitField1_ |= 0x00001000;
                        fullInodeResyncFreq_ = input.readInt32();
                        break;
                    }
                    case 464: {
                        bitField1_ |= 0x00002000;
                        dbMaxConcurrentOps_ = input.readInt32();
                        break;
                    }
                    case 472: {
                        bitField1_ |= 0x00004000;
                        mHighLatencyThreshMillis_ = input.readInt32();
                        break;
                    }
                    case 480: {
                        bitField1_ |= 0x00008000;
                        numRPCThreadsPerInstance_ = input.readInt32();
                        break;
                    }
                    case 488: {
                        bitField1_ |= 0x00010000;
                        cidTimeout_ = input.readInt32();
                        break;
                    }
                    case 496: {
                        bitField1_ |= 0x00020000;
                        minLenForDeserialization_ = input.readInt32();
                        break;
                    }
                    case 504: {
                        bitField1_ |= 0x00040000;
                        sitabletsizemb_ = input.readInt32();
                        break;
                    }
                    // Field 64 returns to booleans, tag 64 << 3 = 512, tracked by bitField1_ bit
                    // 0x00080000.
                    case 512: {
                        bitField1_ |= 0x00080000;
                        isDriveSSD_ = input.readBool();
                        break;
                    }
                    // Highest number handled, field 65 at tag 520 with bit 0x00100000; bitField1_
                    // uses 21 bits, leaving its upper 11 bits always zero.
                    case 520: {
                        bitField1_ |= 0x00100000;
                        enableNat_ = input.readBool();
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so a caller such as
                // Builder.mergeFrom can keep the fields read before the failure; the exception
                // then leaves the constructor.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other read errors become InvalidProtocolBufferException with the original
                // message text, so callers of the parser see one exception type that also carries
                // the unfinished message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing finished or failed, so the partial message handed out
                // through an exception has had this same step applied.
                makeExtensionsImmutable();
            }
        }

        /**
         * The single parser for this type, used by every static parseFrom and parseDelimitedFrom
         * overload and by Builder.mergeFrom.
         */
        public static Parser<MfsConfiguration> PARSER =
                new AbstractParser<MfsConfiguration>() {
                    // Builds the message without checking initialization; the library's parseFrom
                    // methods check isInitialized afterwards, which here always passes because no
                    // field is required.
                    public MfsConfiguration parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new MfsConfiguration(input, extensionRegistry);
                    }
                };

        /**
         * Lets code that holds only an instance reach the parser for its type.
         */
        public Parser<MfsConfiguration> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits for fields 1 to 27 and 30 to 34, 32 fields in all, in field-number order
         * from 0x00000001 up to 0x80000000.
         */
        private int bitField0_;
        /**
         * Presence bits for fields 35 to 40 and 51 to 65, 21 fields in bits 0x00000001 to
         * 0x00100000.
         */
        private int bitField1_;
        // optional string cachePercentages = 1;
        public static final int CACHEPERCENTAGES_FIELD_NUMBER = 1;
        /**
         * Holds either a String set through a builder or a ByteString read from the wire; the two
         * getters below switch the stored form on demand so repeated calls of the same kind do not
         * convert again.
         */
        private Object cachePercentages_;
        /**
         * Presence comes only from the bit, so a field set to the empty string reports true and an
         * unset field reports false, although getCachePercentages returns "" in both cases.
         */
        public boolean hasCachePercentages() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * A String is returned as is; a ByteString is decoded as UTF-8 and, when valid, the String
         * replaces it so later calls skip decoding.
         */
        public String getCachePercentages() {
            Object ref = cachePercentages_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Malformed bytes are decoded but not cached, so getCachePercentagesBytes and
                // writeTo still see the exact bytes that were read; each call for such a field
                // decodes again.
                if (bs.isValidUtf8()) {
                    cachePercentages_ = s;
                }
                return s;
            }
        }
        /**
         * A String is encoded to UTF-8 once and the ByteString kept in its place, so writeTo and
         * getSerializedSize do not encode again unless getCachePercentages swaps the field back to
         * a String.
         */
        public ByteString
        getCachePercentagesBytes() {
            Object ref = cachePercentages_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                cachePercentages_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string readAheadLatencies = 2;
        public static final int READAHEADLATENCIES_FIELD_NUMBER = 2;
        /**
         * Same String-or-ByteString scheme as cachePercentages_; filled from tag 18 and tracked by
         * bit 0x00000002.
         */
        private Object readAheadLatencies_;
        public boolean hasReadAheadLatencies() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Decodes and caches only valid UTF-8, leaving malformed input bytes stored unchanged for
         * re-serialization.
         */
        public String getReadAheadLatencies() {
            Object ref = readAheadLatencies_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    readAheadLatencies_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a String form once and stores the bytes, so both size computation and writing
         * reuse them.
         */
        public ByteString
        getReadAheadLatenciesBytes() {
            Object ref = readAheadLatencies_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                readAheadLatencies_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string logFilePrefix = 3;
        public static final int LOGFILEPREFIX_FIELD_NUMBER = 3;
        /**
         * Filled from tag 26 and tracked by bit 0x00000004; stored as String or ByteString like
         * the other text fields.
         */
        private Object logFilePrefix_;
        public boolean hasLogFilePrefix() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * A field never set returns "" from initFields; hasLogFilePrefix tells that apart from an
         * explicit empty value.
         */
        public String getLogFilePrefix() {
            Object ref = logFilePrefix_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    logFilePrefix_ = s;
                }
                return s;
            }
        }
        public ByteString
        getLogFilePrefixBytes() {
            Object ref = logFilePrefix_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                logFilePrefix_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string cacheFileName = 4;
        public static final int CACHEFILENAME_FIELD_NUMBER = 4;
        /**
         * Filled from tag 34 and tracked by bit 0x00000008; getters convert between String and
         * ByteString lazily.
         */
        private Object cacheFileName_;
        public boolean hasCacheFileName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getCacheFileName() {
            Object ref = cacheFileName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cacheFileName_ = s;
                }
                return s;
            }
        }
        public ByteString
        getCacheFileNameBytes() {
            Object ref = cacheFileName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                cacheFileName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string clusterConf = 5;
        public static final int CLUSTERCONF_FIELD_NUMBER = 5;
        /**
         * Filled from tag 42 and tracked by bit 0x00000010; content is not checked beyond UTF-8
         * decoding in the getter.
         */
        private Object clusterConf_;
        public boolean hasClusterConf() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * Returns decoded text; malformed bytes from the stream are decoded on every call rather
         * than cached.
         */
        public String getClusterConf() {
            Object ref = clusterConf_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    clusterConf_ = s;
                }
                return s;
            }
        }
        public ByteString
        getClusterConfBytes() {
            Object ref = clusterConf_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                clusterConf_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string hostNameFile = 6;
        public static final int HOSTNAMEFILE_FIELD_NUMBER = 6;
        /**
         * Filled from tag 50 and tracked by bit 0x00000020.
         */
        private Object hostNameFile_;
        public boolean hasHostNameFile() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public String getHostNameFile() {
            Object ref = hostNameFile_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    hostNameFile_ = s;
                }
                return s;
            }
        }
        public ByteString
        getHostNameFileBytes() {
            Object ref = hostNameFile_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                hostNameFile_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string hostIdFile = 7;
        public static final int HOSTIDFILE_FIELD_NUMBER = 7;
        /**
         * Filled from tag 58 and tracked by bit 0x00000040.
         */
        private Object hostIdFile_;
        public boolean hasHostIdFile() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public String getHostIdFile() {
            Object ref = hostIdFile_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    hostIdFile_ = s;
                }
                return s;
            }
        }
        public ByteString
        getHostIdFileBytes() {
            Object ref = hostIdFile_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                hostIdFile_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string defaultNetworkLocation = 8;
        public static final int DEFAULTNETWORKLOCATION_FIELD_NUMBER = 8;
        /**
         * Filled from tag 66 and tracked by bit 0x00000080; the tag fits in one varint byte, as do
         * the tags of all fields up to 15.
         */
        private Object defaultNetworkLocation_;
        public boolean hasDefaultNetworkLocation() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public String getDefaultNetworkLocation() {
            Object ref = defaultNetworkLocation_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    defaultNetworkLocation_ = s;
                }
                return s;
            }
        }
        public ByteString
        getDefaultNetworkLocationBytes() {
            Object ref = defaultNetworkLocation_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                defaultNetworkLocation_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string serverTicketFileLocation = 9;
        public static final int SERVERTICKETFILELOCATION_FIELD_NUMBER = 9;
        /**
         * Filled from tag 74 and tracked by bit 0x00000100.
         */
        private Object serverTicketFileLocation_;
        public boolean hasServerTicketFileLocation() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public String getServerTicketFileLocation() {
            Object ref = serverTicketFileLocation_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    serverTicketFileLocation_ = s;
                }
                return s;
            }
        }
        public ByteString
        getServerTicketFileLocationBytes() {
            Object ref = serverTicketFileLocation_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                serverTicketFileLocation_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string whitelistSubnets = 10;
        public static final int WHITELISTSUBNETS_FIELD_NUMBER = 10;
        /**
         * Filled from tag 82 and tracked by bit 0x00000200; the text is kept as a single string
         * with no splitting here.
         */
        private Object whitelistSubnets_;
        public boolean hasWhitelistSubnets() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public String getWhitelistSubnets() {
            Object ref = whitelistSubnets_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    whitelistSubnets_ = s;
                }
                return s;
            }
        }
        public ByteString
        getWhitelistSubnetsBytes() {
            Object ref = whitelistSubnets_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                whitelistSubnets_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string roleLibraryPath = 11;
        public static final int ROLELIBRARYPATH_FIELD_NUMBER = 11;
        /**
         * Last string field: tag 90, bit 0x00000400; fields after it are booleans and ints stored
         * in primitive fields.
         */
        private Object roleLibraryPath_;
        public boolean hasRoleLibraryPath() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public String getRoleLibraryPath() {
            Object ref = roleLibraryPath_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    roleLibraryPath_ = s;
                }
                return s;
            }
        }
        /**
         * Same one-time encoding as the other Bytes getters; the returned ByteString is the one
         * writeTo emits under number 11.
         */
        public ByteString
        getRoleLibraryPathBytes() {
            Object ref = roleLibraryPath_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                roleLibraryPath_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional bool standAloneMode = 12;
        public static final int STANDALONEMODE_FIELD_NUMBER = 12;
        /**
         * Defaults to false; the getter returns false both when unset and when set to false, so
         * callers that must tell these apart check hasStandAloneMode, bit 0x00000800.
         */
        private boolean standAloneMode_;
        public boolean hasStandAloneMode() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public boolean getStandAloneMode() {
            return standAloneMode_;
        }

        // optional bool ignoreCntrDeletes = 13;
        public static final int IGNORECNTRDELETES_FIELD_NUMBER = 13;
        /**
         * Field 13, tag 104, bit 0x00001000; same has-versus-value rule as the other booleans.
         */
        private boolean ignoreCntrDeletes_;
        public boolean hasIgnoreCntrDeletes() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public boolean getIgnoreCntrDeletes() {
            return ignoreCntrDeletes_;
        }

        // optional bool trackMallocs = 14;
        public static final int TRACKMALLOCS_FIELD_NUMBER = 14;
        /**
         * Field 14, tag 112, bit 0x00002000.
         */
        private boolean trackMallocs_;
        public boolean hasTrackMallocs() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        public boolean getTrackMallocs() {
            return trackMallocs_;
        }

        // optional bool readVerifyCrc = 15;
        public static final int READVERIFYCRC_FIELD_NUMBER = 15;
        /**
         * Field 15, tag 120, bit 0x00004000; the last boolean whose tag fits in one byte, so it
         * costs 2 bytes when written.
         */
        private boolean readVerifyCrc_;
        public boolean hasReadVerifyCrc() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        public boolean getReadVerifyCrc() {
            return readVerifyCrc_;
        }

        // optional bool ignoreReaddirPattern = 16;
        public static final int IGNOREREADDIRPATTERN_FIELD_NUMBER = 16;
        /**
         * Field 16, tag 128, bit 0x00008000; its two-byte tag makes it cost 3 bytes when written.
         */
        private boolean ignoreReaddirPattern_;
        public boolean hasIgnoreReaddirPattern() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        public boolean getIgnoreReaddirPattern() {
            return ignoreReaddirPattern_;
        }

        // optional bool daemonize = 17;
        public static final int DAEMONIZE_FIELD_NUMBER = 17;
        /**
         * Field 17, tag 136, bit 0x00010000.
         */
        private boolean daemonize_;
        public boolean hasDaemonize() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        public boolean getDaemonize() {
            return daemonize_;
        }

        // optional bool disableThrottlingPuts = 18;
        public static final int DISABLETHROTTLINGPUTS_FIELD_NUMBER = 18;
        /**
         * Field 18, tag 144, bit 0x00020000.
         */
        private boolean disableThrottlingPuts_;
        public boolean hasDisableThrottlingPuts() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }
        public boolean getDisableThrottlingPuts() {
            return disableThrottlingPuts_;
        }

        // optional bool bulkWriteEnabled = 19;
        public static final int BULKWRITEENABLED_FIELD_NUMBER = 19;
        /**
         * Field 19, tag 152, bit 0x00040000.
         */
        private boolean bulkWriteEnabled_;
        public boolean hasBulkWriteEnabled() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }
        public boolean getBulkWriteEnabled() {
            return bulkWriteEnabled_;
        }

        // optional bool avoidDirectIO = 20;
        public static final int AVOIDDIRECTIO_FIELD_NUMBER = 20;
        /**
         * Field 20, tag 160, bit 0x00080000.
         */
        private boolean avoidDirectIO_;
        public boolean hasAvoidDirectIO() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }
        public boolean getAvoidDirectIO() {
            return avoidDirectIO_;
        }

        // optional bool periodicFlusherEnabled = 21;
        public static final int PERIODICFLUSHERENABLED_FIELD_NUMBER = 21;
        /**
         * Field 21, tag 168, bit 0x00100000.
         */
        private boolean periodicFlusherEnabled_;
        public boolean hasPeriodicFlusherEnabled() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }
        public boolean getPeriodicFlusherEnabled() {
            return periodicFlusherEnabled_;
        }

        // optional bool releaseFilePtrLockEarly = 22;
        public static final int RELEASEFILEPTRLOCKEARLY_FIELD_NUMBER = 22;
        /**
         * Field 22, tag 176, bit 0x00200000.
         */
        private boolean releaseFilePtrLockEarly_;
        public boolean hasReleaseFilePtrLockEarly() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }
        public boolean getReleaseFilePtrLockEarly() {
            return releaseFilePtrLockEarly_;
        }

        // optional bool isVM = 23;
        public static final int ISVM_FIELD_NUMBER = 23;
        /**
         * Field 23, tag 184, bit 0x00400000.
         */
        private boolean isVM_;
        public boolean hasIsVM() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }
        public boolean getIsVM() {
            return isVM_;
        }

        // optional bool isTrimEnabled = 24;
        public static final int ISTRIMENABLED_FIELD_NUMBER = 24;
        /**
         * Field 24, tag 192, bit 0x00800000.
         */
        private boolean isTrimEnabled_;
        public boolean hasIsTrimEnabled() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }
        public boolean getIsTrimEnabled() {
            return isTrimEnabled_;
        }

        // optional bool m7Configured = 25;
        public static final int M7CONFIGURED_FIELD_NUMBER = 25;
        /**
         * Field 25, tag 200, bit 0x01000000.
         */
        private boolean m7Configured_;
        public boolean hasM7Configured() {
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }
        public boolean getM7Configured() {
            return m7Configured_;
        }

        // optional bool dbValueCacheEnabled = 26;
        public static final int DBVALUECACHEENABLED_FIELD_NUMBER = 26;
        /**
         * Field 26, tag 208, bit 0x02000000.
         */
        private boolean dbValueCacheEnabled_;
        public boolean hasDbValueCacheEnabled() {
            return ((bitField0_ & 0x02000000) == 0x02000000);
        }
        public boolean getDbValueCacheEnabled() {
            return dbValueCacheEnabled_;
        }

        // optional bool disableIOaffinity = 27;
        public static final int DISABLEIOAFFINITY_FIELD_NUMBER = 27;
        /**
         * Field 27, tag 216, bit 0x04000000; the last boolean in bitField0_.
         */
        private boolean disableIOaffinity_;
        public boolean hasDisableIOaffinity() {
            return ((bitField0_ & 0x04000000) == 0x04000000);
        }
        public boolean getDisableIOaffinity() {
            return disableIOaffinity_;
        }

        // optional int32 port = 30;
        public static final int PORT_FIELD_NUMBER = 30;
        /**
         * Zero both when unset and when set to 0; nothing here limits the range, so negative or
         * out-of-range numbers pass through encoding and decoding unchanged.
         */
        private int port_;
        public boolean hasPort() {
            return ((bitField0_ & 0x08000000) == 0x08000000);
        }
        public int getPort() {
            return port_;
        }

        // optional int32 numCompressThreads = 31;
        public static final int NUMCOMPRESSTHREADS_FIELD_NUMBER = 31;
        /**
         * Field 31, tag 248, bit 0x10000000.
         */
        private int numCompressThreads_;
        public boolean hasNumCompressThreads() {
            return ((bitField0_ & 0x10000000) == 0x10000000);
        }
        public int getNumCompressThreads() {
            return numCompressThreads_;
        }

        // optional int32 memIsPercentValue = 32;
        public static final int MEMISPERCENTVALUE_FIELD_NUMBER = 32;
        /**
         * Field 32, tag 256, bit 0x20000000; an int32 despite its name, so any integer round-trips
         * without being reduced to 0 or 1.
         */
        private int memIsPercentValue_;
        public boolean hasMemIsPercentValue() {
            return ((bitField0_ & 0x20000000) == 0x20000000);
        }
        public int getMemIsPercentValue() {
            return memIsPercentValue_;
        }

        // optional int32 memMb = 33;
        public static final int MEMMB_FIELD_NUMBER = 33;
        /**
         * Field 33, tag 264, bit 0x40000000.
         */
        private int memMb_;
        public boolean hasMemMb() {
            return ((bitField0_ & 0x40000000) == 0x40000000);
        }
        public int getMemMb() {
            return memMb_;
        }

        // optional int32 maxLogSize = 34;
        public static final int MAXLOGSIZE_FIELD_NUMBER = 34;
        /**
         * Field 34, tag 272, bit 0x80000000.
         */
        private int maxLogSize_;
        public boolean hasMaxLogSize() {
            // The mask is the sign bit; the comparison works because the int literal 0x80000000
            // and the masked result share the same bit pattern.
            return ((bitField0_ & 0x80000000) == 0x80000000);
        }
        public int getMaxLogSize() {
            return maxLogSize_;
        }

        // optional int32 numDBHelperThreads = 35;
        public static final int NUMDBHELPERTHREADS_FIELD_NUMBER = 35;
        /**
         * Field 35, tag 280; the first field tracked in bitField1_, at bit 0x00000001.
         */
        private int numDBHelperThreads_;
        public boolean hasNumDBHelperThreads() {
            return ((bitField1_ & 0x00000001) == 0x00000001);
        }
        public int getNumDBHelperThreads() {
            return numDBHelperThreads_;
        }

        // optional int32 maxOutstandingIOsPerDisk = 36;
        public static final int MAXOUTSTANDINGIOSPERDISK_FIELD_NUMBER = 36;
        /**
         * Field 36, tag 288, bitField1_ bit 0x00000002.
         */
        private int maxOutstandingIOsPerDisk_;
        public boolean hasMaxOutstandingIOsPerDisk() {
            return ((bitField1_ & 0x00000002) == 0x00000002);
        }
        public int getMaxOutstandingIOsPerDisk() {
            return maxOutstandingIOsPerDisk_;
        }

        // optional int32 maxIOEvents = 37;
        public static final int MAXIOEVENTS_FIELD_NUMBER = 37;
        /**
         * Field 37, tag 296, bitField1_ bit 0x00000004.
         */
        private int maxIOEvents_;
        public boolean hasMaxIOEvents() {
            return ((bitField1_ & 0x00000004) == 0x00000004);
        }
        public int getMaxIOEvents() {
            return maxIOEvents_;
        }

        // optional int32 slowDiskTimeoutSeconds = 38;
        public static final int SLOWDISKTIMEOUTSECONDS_FIELD_NUMBER = 38;
        /**
         * Field 38, tag 304, bitField1_ bit 0x00000008.
         */
        private int slowDiskTimeoutSeconds_;
        public boolean hasSlowDiskTimeoutSeconds() {
            return ((bitField1_ & 0x00000008) == 0x00000008);
        }
        public int getSlowDiskTimeoutSeconds() {
            return slowDiskTimeoutSeconds_;
        }

        // optional int32 maxDisks = 39;
        public static final int MAXDISKS_FIELD_NUMBER = 39;
        /**
         * Field 39, tag 312, bitField1_ bit 0x00000010.
         */
        private int maxDisks_;
        public boolean hasMaxDisks() {
            return ((bitField1_ & 0x00000010) == 0x00000010);
        }
        public int getMaxDisks() {
            return maxDisks_;
        }

        // optional int32 clientRpcTimeout = 40;
        public static final int CLIENTRPCTIMEOUT_FIELD_NUMBER = 40;
        /**
         * Field 40, tag 320, bitField1_ bit 0x00000020.
         */
        private int clientRpcTimeout_;
        public boolean hasClientRpcTimeout() {
            return ((bitField1_ & 0x00000020) == 0x00000020);
        }
        public int getClientRpcTimeout() {
            return clientRpcTimeout_;
        }

        // optional int32 maxActiveResyncCount = 51;
        public static final int MAXACTIVERESYNCCOUNT_FIELD_NUMBER = 51;
        /**
         * Field 51, tag 408, bitField1_ bit 0x00000040; numbers 41 to 50 have no field.
         */
        private int maxActiveResyncCount_;
        public boolean hasMaxActiveResyncCount() {
            return ((bitField1_ & 0x00000040) == 0x00000040);
        }
        public int getMaxActiveResyncCount() {
            return maxActiveResyncCount_;
        }

        // optional int32 maxActiveRestoreCount = 52;
        public static final int MAXACTIVERESTORECOUNT_FIELD_NUMBER = 52;
        /**
         * Field 52, tag 416, bitField1_ bit 0x00000080.
         */
        private int maxActiveRestoreCount_;
        public boolean hasMaxActiveRestoreCount() {
            return ((bitField1_ & 0x00000080) == 0x00000080);
        }
        public int getMaxActiveRestoreCount() {
            return maxActiveRestoreCount_;
        }

        // optional int32 resyncDiskIOThrottleFactor = 53;
        public static final int RESYNCDISKIOTHROTTLEFACTOR_FIELD_NUMBER = 53;
        /**
         * Field 53, tag 424, bitField1_ bit 0x00000100.
         */
        private int resyncDiskIOThrottleFactor_;
        public boolean hasResyncDiskIOThrottleFactor() {
            return ((bitField1_ & 0x00000100) == 0x00000100);
        }
        public int getResyncDiskIOThrottleFactor() {
            return resyncDiskIOThrottleFactor_;
        }

        // optional int32 resyncNetworkIOThrottleFactor = 54;
        public static final int RESYNCNETWORKIOTHROTTLEFACTOR_FIELD_NUMBER = 54;
        /**
         * Field 54, tag 432, bitField1_ bit 0x00000200.
         */
        private int resyncNetworkIOThrottleFactor_;
        public boolean hasResyncNetworkIOThrottleFactor() {
            return ((bitField1_ & 0x00000200) == 0x00000200);
        }
        public int getResyncNetworkIOThrottleFactor() {
            return resyncNetworkIOThrottleFactor_;
        }

        // optional int32 maxContainerResyncWACount = 55;
        public static final int MAXCONTAINERRESYNCWACOUNT_FIELD_NUMBER = 55;
        /**
         * Field 55, tag 440, bitField1_ bit 0x00000400.
         */
        private int maxContainerResyncWACount_;
        public boolean hasMaxContainerResyncWACount() {
            return ((bitField1_ & 0x00000400) == 0x00000400);
        }
        public int getMaxContainerResyncWACount() {
            return maxContainerResyncWACount_;
        }

        // optional int32 maxContainerRestoreWACount = 56;
        public static final int MAXCONTAINERRESTOREWACOUNT_FIELD_NUMBER = 56;
        /**
         * Field 56, tag 448, bitField1_ bit 0x00000800.
         */
        private int maxContainerRestoreWACount_;
        public boolean hasMaxContainerRestoreWACount() {
            return ((bitField1_ & 0x00000800) == 0x00000800);
        }
        public int getMaxContainerRestoreWACount() {
            return maxContainerRestoreWACount_;
        }

        // optional int32 fullInodeResyncFreq = 57;
        public static final int FULLINODERESYNCFREQ_FIELD_NUMBER = 57;
        /**
         * Field 57, tag 456, bitField1_ bit 0x00001000.
         */
        private int fullInodeResyncFreq_;
        public boolean hasFullInodeResyncFreq() {
            return ((bitField1_ & 0x00001000) == 0x00001000);
        }
        public int getFullInodeResyncFreq() {
            return fullInodeResyncFreq_;
        }

        // optional int32 dbMaxConcurrentOps = 58;
        public static final int DBMAXCONCURRENTOPS_FIELD_NUMBER = 58;
        /**
         * Field 58, tag 464, bitField1_ bit 0x00002000.
         */
        private int dbMaxConcurrentOps_;
        public boolean hasDbMaxConcurrentOps() {
            return ((bitField1_ & 0x00002000) == 0x00002000);
        }
        public int getDbMaxConcurrentOps() {
            return dbMaxConcurrentOps_;
        }

        // optional int32 mHighLatencyThreshMillis = 59;
        public static final int MHIGHLATENCYTHRESHMILLIS_FIELD_NUMBER = 59;
        /**
         * Field 59, tag 472, bitField1_ bit 0x00004000.
         */
        private int mHighLatencyThreshMillis_;
        public boolean hasMHighLatencyThreshMillis() {
            return ((bitField1_ & 0x00004000) == 0x00004000);
        }
        public int getMHighLatencyThreshMillis() {
            return mHighLatencyThreshMillis_;
        }

        // optional int32 numRPCThreadsPerInstance = 60;
        public static final int NUMRPCTHREADSPERINSTANCE_FIELD_NUMBER = 60;
        /**
         * Field 60, tag 480, bitField1_ bit 0x00008000.
         */
        private int numRPCThreadsPerInstance_;
        public boolean hasNumRPCThreadsPerInstance() {
            return ((bitField1_ & 0x00008000) == 0x00008000);
        }
        public int getNumRPCThreadsPerInstance() {
            return numRPCThreadsPerInstance_;
        }

        // optional int32 cidTimeout = 61;
        public static final int CIDTIMEOUT_FIELD_NUMBER = 61;
        /**
         * Field 61, tag 488, bitField1_ bit 0x00010000.
         */
        private int cidTimeout_;
        public boolean hasCidTimeout() {
            return ((bitField1_ & 0x00010000) == 0x00010000);
        }
        public int getCidTimeout() {
            return cidTimeout_;
        }

        // optional int32 minLenForDeserialization = 62;
        public static final int MINLENFORDESERIALIZATION_FIELD_NUMBER = 62;
        /**
         * Field 62, tag 496, bitField1_ bit 0x00020000.
         */
        private int minLenForDeserialization_;
        public boolean hasMinLenForDeserialization() {
            return ((bitField1_ & 0x00020000) == 0x00020000);
        }
        public int getMinLenForDeserialization() {
            return minLenForDeserialization_;
        }

        // optional int32 sitabletsizemb = 63;
        public static final int SITABLETSIZEMB_FIELD_NUMBER = 63;
        /**
         * Field 63, tag 504, bitField1_ bit 0x00040000; the last int32 field.
         */
        private int sitabletsizemb_;
        public boolean hasSitabletsizemb() {
            return ((bitField1_ & 0x00040000) == 0x00040000);
        }
        public int getSitabletsizemb() {
            return sitabletsizemb_;
        }

        // optional bool isDriveSSD = 64;
        public static final int ISDRIVESSD_FIELD_NUMBER = 64;
        /**
         * Field 64, tag 512, bitField1_ bit 0x00080000; a boolean placed after the int fields.
         */
        private boolean isDriveSSD_;
        public boolean hasIsDriveSSD() {
            return ((bitField1_ & 0x00080000) == 0x00080000);
        }
        public boolean getIsDriveSSD() {
            return isDriveSSD_;
        }

        //optional bool enableNat = 65;
        public static final int ENABLENAT_FIELD_NUMBER = 65;
        /**
         * Field 65, tag 520, bitField1_ bit 0x00100000; the highest field number in the message.
         */
        private boolean enableNat_;
        public boolean hasEnableNat() {
            return ((bitField1_ & 0x00100000) == 0x00100000);
        }
        public boolean getEnableNat() {
            return enableNat_;
        }


        /**
         * Default for every field, applied by the parsing constructor before reading and by the
         * static block to the shared instance; it leaves both presence words alone, so it assigns
         * values without marking any field present. Builder.clear repeats the same defaults and
         * must stay in step with this list.
         */
        private void initFields() {
            cachePercentages_ = "";
            readAheadLatencies_ = "";
            logFilePrefix_ = "";
            cacheFileName_ = "";
            clusterConf_ = "";
            hostNameFile_ = "";
            hostIdFile_ = "";
            defaultNetworkLocation_ = "";
            serverTicketFileLocation_ = "";
            whitelistSubnets_ = "";
            roleLibraryPath_ = "";
            standAloneMode_ = false;
            ignoreCntrDeletes_ = false;
            trackMallocs_ = false;
            readVerifyCrc_ = false;
            ignoreReaddirPattern_ = false;
            daemonize_ = false;
            disableThrottlingPuts_ = false;
            bulkWriteEnabled_ = false;
            avoidDirectIO_ = false;
            periodicFlusherEnabled_ = false;
            releaseFilePtrLockEarly_ = false;
            isVM_ = false;
            isTrimEnabled_ = false;
            m7Configured_ = false;
            dbValueCacheEnabled_ = false;
            disableIOaffinity_ = false;
            port_ = 0;
            numCompressThreads_ = 0;
            memIsPercentValue_ = 0;
            memMb_ = 0;
            maxLogSize_ = 0;
            numDBHelperThreads_ = 0;
            maxOutstandingIOsPerDisk_ = 0;
            maxIOEvents_ = 0;
            slowDiskTimeoutSeconds_ = 0;
            maxDisks_ = 0;
            clientRpcTimeout_ = 0;
            maxActiveResyncCount_ = 0;
            maxActiveRestoreCount_ = 0;
            resyncDiskIOThrottleFactor_ = 0;
            resyncNetworkIOThrottleFactor_ = 0;
            maxContainerResyncWACount_ = 0;
            maxContainerRestoreWACount_ = 0;
            fullInodeResyncFreq_ = 0;
            dbMaxConcurrentOps_ = 0;
            mHighLatencyThreshMillis_ = 0;
            numRPCThreadsPerInstance_ = 0;
            cidTimeout_ = 0;
            minLenForDeserialization_ = 0;
            sitabletsizemb_ = 0;
            isDriveSSD_ = false;
            enableNat_ = false;
        }
        /**
         * Three states in one byte: -1 not yet checked, 1 initialized, 0 not initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * No field is required, so there is nothing to check: the first call stores 1 and every
         * call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits each field only when its presence bit is set, in ascending field-number order, so
         * an explicit 0, false or "" is written while an unset field costs no bytes.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called only to fill memoizedSerializedSize before any bytes go out; the returned
            // value is not used in this method.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Writes the bytes form, so a String is encoded once and kept, and malformed bytes
                // from parsing go out exactly as they came in.
                output.writeBytes(1, getCachePercentagesBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getReadAheadLatenciesBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getLogFilePrefixBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getCacheFileNameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getClusterConfBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getHostNameFileBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getHostIdFileBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getDefaultNetworkLocationBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getServerTicketFileLocationBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(10, getWhitelistSubnetsBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(11, getRoleLibraryPathBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                // A boolean goes out as its tag followed by one varint byte: for field 12, the
                // byte 96 and then 0 or 1.
                output.writeBool(12, standAloneMode_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBool(13, ignoreCntrDeletes_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBool(14, trackMallocs_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBool(15, readVerifyCrc_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // Field 16 needs a two-byte tag, so this field adds three bytes in all.
                output.writeBool(16, ignoreReaddirPattern_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeBool(17, daemonize_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeBool(18, disableThrottlingPuts_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeBool(19, bulkWriteEnabled_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeBool(20, avoidDirectIO_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeBool(21, periodicFlusherEnabled_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeBool(22, releaseFilePtrLockEarly_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeBool(23, isVM_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                output.writeBool(24, isTrimEnabled_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.writeBool(25, m7Configured_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                output.writeBool(26, dbValueCacheEnabled_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                output.writeBool(27, disableIOaffinity_);
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                // An int32 goes out as a varint: port 8080 costs two tag bytes for 240 plus two
                // value bytes, while a negative port is sign-extended to ten value bytes.
                output.writeInt32(30, port_);
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                output.writeInt32(31, numCompressThreads_);
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                output.writeInt32(32, memIsPercentValue_);
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                output.writeInt32(33, memMb_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                // Tested on the sign bit of bitField0_; the last field read from that word.
                output.writeInt32(34, maxLogSize_);
            }
            // The remaining fields are tested against bitField1_ in the same ascending order that
            // getSerializedSize sums.
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(35, numDBHelperThreads_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(36, maxOutstandingIOsPerDisk_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(37, maxIOEvents_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(38, slowDiskTimeoutSeconds_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(39, maxDisks_);
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(40, clientRpcTimeout_);
            }
            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                // Field 51 is written directly after field 40 because numbers 41 to 50 carry
                // nothing.
                output.writeInt32(51, maxActiveResyncCount_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(52, maxActiveRestoreCount_);
            }
            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(53, resyncDiskIOThrottleFactor_);
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                output.writeInt32(54, resyncNetworkIOThrottleFactor_);
            }
            if (((bitField1_ & 0x00000400) == 0x00000400)) {
                output.writeInt32(55, maxContainerResyncWACount_);
            }
            if (((bitField1_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(56, maxContainerRestoreWACount_);
            }
            if (((bitField1_ & 0x00001000) == 0x00001000)) {
                output.writeInt32(57, fullInodeResyncFreq_);
            }
            if (((bitField1_ & 0x00002000) == 0x00002000)) {
                output.writeInt32(58, dbMaxConcurrentOps_);
            }
            if (((bitField1_ & 0x00004000) == 0x00004000)) {
                output.writeInt32(59, mHighLatencyThreshMillis_);
            }
            if (((bitField1_ & 0x00008000) == 0x00008000)) {
                output.writeInt32(60, numRPCThreadsPerInstance_);
            }
            if (((bitField1_ & 0x00010000) == 0x00010000)) {
                output.writeInt32(61, cidTimeout_);
            }
            if (((bitField1_ & 0x00020000) == 0x00020000)) {
                output.writeInt32(62, minLenForDeserialization_);
            }
            if (((bitField1_ & 0x00040000) == 0x00040000)) {
                output.writeInt32(63, sitabletsizemb_);
            }
            if (((bitField1_ & 0x00080000) == 0x00080000)) {
                // Field 64 is a boolean again, so it uses writeBool although it sits among the
                // bitField1_ int fields.
                output.writeBool(64, isDriveSSD_);
            }
            if (((bitField1_ & 0x00100000) == 0x00100000)) {
                // Last field written; nothing beyond number 65 is stored, so nothing beyond it is
                // emitted.
                output.writeBool(65, enableNat_);
            }
        }

        /**
         * -1 marks the size as not yet computed; a real size is never negative, so it cannot be
         * confused with the marker.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums each present field's size with the same bit tests and order as writeTo, then
         * memoizes the total; field contents no longer change once the message is handed out, so
         * the cached value stays correct even when a string getter swaps a field's stored form.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached total on later calls; an empty message caches 0, which is not -1,
            // so it is not recomputed either.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A string costs tag plus length varint plus bytes: 3 bytes of text give 1 + 1 + 3
                // = 5, and 200 bytes give 1 + 2 + 200 = 203 because the length 200 needs two
                // varint bytes.
                size += CodedOutputStream
                        .computeBytesSize(1, getCachePercentagesBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getReadAheadLatenciesBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getLogFilePrefixBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getCacheFileNameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getClusterConfBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getHostNameFileBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getHostIdFileBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getDefaultNetworkLocationBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getServerTicketFileLocationBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getWhitelistSubnetsBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeBytesSize(11, getRoleLibraryPathBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                // A boolean at field 12 costs one tag byte plus one value byte, 2 in all.
                size += CodedOutputStream
                        .computeBoolSize(12, standAloneMode_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeBoolSize(13, ignoreCntrDeletes_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeBoolSize(14, trackMallocs_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeBoolSize(15, readVerifyCrc_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // The first boolean costing 3 bytes, because tag 128 needs two varint bytes.
                size += CodedOutputStream
                        .computeBoolSize(16, ignoreReaddirPattern_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .computeBoolSize(17, daemonize_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream
                        .computeBoolSize(18, disableThrottlingPuts_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream
                        .computeBoolSize(19, bulkWriteEnabled_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream
                        .computeBoolSize(20, avoidDirectIO_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += CodedOutputStream
                        .computeBoolSize(21, periodicFlusherEnabled_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += CodedOutputStream
                        .computeBoolSize(22, releaseFilePtrLockEarly_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += CodedOutputStream
                        .computeBoolSize(23, isVM_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += CodedOutputStream
                        .computeBoolSize(24, isTrimEnabled_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += CodedOutputStream
                        .computeBoolSize(25, m7Configured_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += CodedOutputStream
                        .computeBoolSize(26, dbValueCacheEnabled_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                size += CodedOutputStream
                        .computeBoolSize(27, disableIOaffinity_);
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                // Two tag bytes for field 30 plus 1 to 5 value bytes for a non-negative value, or
                // 10 for a negative one; port explicitly set to 0 still costs 3.
                size += CodedOutputStream
                        .computeInt32Size(30, port_);
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                size += CodedOutputStream
                        .computeInt32Size(31, numCompressThreads_);
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                size += CodedOutputStream
                        .computeInt32Size(32, memIsPercentValue_);
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                size += CodedOutputStream
                        .computeInt32Size(33, memMb_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                size += CodedOutputStream
                        .computeInt32Size(34, maxLogSize_);
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(35, numDBHelperThreads_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(36, maxOutstandingIOsPerDisk_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(37, maxIOEvents_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(38, slowDiskTimeoutSeconds_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt32Size(39, maxDisks_);
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt32Size(40, clientRpcTimeout_);
            }
            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                // Tag 408 also takes two varint bytes, as does every tag up to 16383, so field 51
                // costs the same as field 30 for equal values.
                size += CodedOutputStream
                        .computeInt32Size(51, maxActiveResyncCount_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeInt32Size(52, maxActiveRestoreCount_);
            }
            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeInt32Size(53, resyncDiskIOThrottleFactor_);
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeInt32Size(54, resyncNetworkIOThrottleFactor_);
            }
            if (((bitField1_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeInt32Size(55, maxContainerResyncWACount_);
            }
            if (((bitField1_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeInt32Size(56, maxContainerRestoreWACount_);
            }
            if (((bitField1_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeInt32Size(57, fullInodeResyncFreq_);
            }
            if (((bitField1_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeInt32Size(58, dbMaxConcurrentOps_);
            }
            if (((bitField1_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeInt32Size(59, mHighLatencyThreshMillis_);
            }
            if (((bitField1_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream
                        .computeInt32Size(60, numRPCThreadsPerInstance_);
            }
            if (((bitField1_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .computeInt32Size(61, cidTimeout_);
            }
            if (((bitField1_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream
                        .computeInt32Size(62, minLenForDeserialization_);
            }
            if (((bitField1_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream
                        .computeInt32Size(63, sitabletsizemb_);
            }
            if (((bitField1_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream
                        .computeBoolSize(64, isDriveSSD_);
            }
            if (((bitField1_ & 0x00100000) == 0x00100000)) {
                // Field 65, tag 520: two tag bytes plus one value byte, 3 in all.
                size += CodedOutputStream
                        .computeBoolSize(65, enableNat_);
            }
            // The running total stays in a local until here, so the memo field only ever holds -1
            // or a complete total.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed serial version identifier for Java serialization.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes the object returned here in place of this instance, so the
         * stream form is decided by the superclass rather than by the fields above.
         */
        @Override
        protected Object writeReplace()
        throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a complete message from a ByteString; malformed input raises
         * InvalidProtocolBufferException.
         */
        public static MfsConfiguration parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        /**
         * The registry reaches the parsing constructor, which passes it only to parseUnknownField.
         */
        public static MfsConfiguration parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Treats the whole array as one message; trailing bytes are read as further fields rather
         * than ignored.
         */
        public static MfsConfiguration parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MfsConfiguration parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Reads until the stream ends, so the stream must hold only this message; use
         * parseDelimitedFrom when several messages share one stream.
         */
        public static MfsConfiguration parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static MfsConfiguration parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, leaving the stream at the
         * start of the next message; returns null when the stream is already at its end.
         */
        public static MfsConfiguration parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static MfsConfiguration parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        /**
         * Reads from an existing CodedInputStream up to its end or its current limit.
         */
        public static MfsConfiguration parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static MfsConfiguration parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * New builder with every field unset and at its default.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields set in prototype, so its unset fields stay unset in the builder
         * too.
         */
        public static Builder newBuilder(MfsConfiguration prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Builder seeded from this message; editing it leaves this message untouched, because
         * building always creates a new instance.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart holding its own copy of every field and both presence words; setters
         * set a bit, clear methods unset it, and buildPartial transfers values and bits to a new
         * message. Nothing here is synchronized, so a builder shared between threads needs outside
         * locking.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MfsConfiguration, Builder>
                implements MfsConfigurationOrBuilder {
            // Construct using com.galvitor.fs.proto.Mfsoptions.MfsConfiguration.newBuilder()
            private Builder() {
                // Calls a method whose body is empty, so construction leaves every field at its
                // declared initial value.
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            /**
             * The only place builders are created; newBuilder and clone both go through it.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to the defaults used by initFields and clears each presence bit
             * one at a time, so afterwards every has method returns false and buildPartial yields
             * content equal to the shared empty instance.
             */
            public Builder clear() {
                // Lets the superclass reset its own state before this class resets its fields.
                super.clear();
                cachePercentages_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                readAheadLatencies_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                logFilePrefix_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                cacheFileName_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                clusterConf_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                hostNameFile_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                hostIdFile_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                defaultNetworkLocation_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                serverTicketFileLocation_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                whitelistSubnets_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                roleLibraryPath_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                standAloneMode_ = false;
                bitField0_ = (bitField0_ & ~0x00000800);
                ignoreCntrDeletes_ = false;
                bitField0_ = (bitField0_ & ~0x00001000);
                trackMallocs_ = false;
                bitField0_ = (bitField0_ & ~0x00002000);
                readVerifyCrc_ = false;
                bitField0_ = (bitField0_ & ~0x00004000);
                ignoreReaddirPattern_ = false;
                bitField0_ = (bitField0_ & ~0x00008000);
                daemonize_ = false;
                bitField0_ = (bitField0_ & ~0x00010000);
                disableThrottlingPuts_ = false;
                bitField0_ = (bitField0_ & ~0x00020000);
                bulkWriteEnabled_ = false;
                bitField0_ = (bitField0_ & ~0x00040000);
                avoidDirectIO_ = false;
                bitField0_ = (bitField0_ & ~0x00080000);
                periodicFlusherEnabled_ = false;
                bitField0_ = (bitField0_ & ~0x00100000);
                releaseFilePtrLockEarly_ = false;
                bitField0_ = (bitField0_ & ~0x00200000);
                isVM_ = false;
                bitField0_ = (bitField0_ & ~0x00400000);
                isTrimEnabled_ = false;
                bitField0_ = (bitField0_ & ~0x00800000);
                m7Configured_ = false;
                bitField0_ = (bitField0_ & ~0x01000000);
                dbValueCacheEnabled_ = false;
                bitField0_ = (bitField0_ & ~0x02000000);
                disableIOaffinity_ = false;
                bitField0_ = (bitField0_ & ~0x04000000);
                port_ = 0;
                bitField0_ = (bitField0_ & ~0x08000000);
                numCompressThreads_ = 0;
                bitField0_ = (bitField0_ & ~0x10000000);
                memIsPercentValue_ = 0;
                bitField0_ = (bitField0_ & ~0x20000000);
                memMb_ = 0;
                bitField0_ = (bitField0_ & ~0x40000000);
                maxLogSize_ = 0;
                // ~0x80000000 equals 0x7FFFFFFF, which clears only the sign bit of bitField0_.
                bitField0_ = (bitField0_ & ~0x80000000);
                numDBHelperThreads_ = 0;
                // First field reset in bitField1_; the remaining masks follow the same order as
                // the parsing constructor.
                bitField1_ = (bitField1_ & ~0x00000001);
                maxOutstandingIOsPerDisk_ = 0;
                bitField1_ = (bitField1_ & ~0x00000002);
                maxIOEvents_ = 0;
                bitField1_ = (bitField1_ & ~0x00000004);
                slowDiskTimeoutSeconds_ = 0;
                bitField1_ = (bitField1_ & ~0x00000008);
                maxDisks_ = 0;
                bitField1_ = (bitField1_ & ~0x00000010);
                clientRpcTimeout_ = 0;
                bitField1_ = (bitField1_ & ~0x00000020);
                maxActiveResyncCount_ = 0;
                bitField1_ = (bitField1_ & ~0x00000040);
                maxActiveRestoreCount_ = 0;
                bitField1_ = (bitField1_ & ~0x00000080);
                resyncDiskIOThrottleFactor_ = 0;
                bitField1_ = (bitField1_ & ~0x00000100);
                resyncNetworkIOThrottleFactor_ = 0;
                bitField1_ = (bitField1_ & ~0x00000200);
                maxContainerResyncWACount_ = 0;
                bitField1_ = (bitField1_ & ~0x00000400);
                maxContainerRestoreWACount_ = 0;
                bitField1_ = (bitField1_ & ~0x00000800);
                fullInodeResyncFreq_ = 0;
                bitField1_ = (bitField1_ & ~0x00001000);
                dbMaxConcurrentOps_ = 0;
                bitField1_ = (bitField1_ & ~0x00002000);
                mHighLatencyThreshMillis_ = 0;
                bitField1_ = (bitField1_ & ~0x00004000);
                numRPCThreadsPerInstance_ = 0;
                bitField1_ = (bitField1_ & ~0x00008000);
                cidTimeout_ = 0;
                bitField1_ = (bitField1_ & ~0x00010000);
                minLenForDeserialization_ = 0;
                bitField1_ = (bitField1_ & ~0x00020000);
                sitabletsizemb_ = 0;
                bitField1_ = (bitField1_ & ~0x00040000);
                isDriveSSD_ = false;
                bitField1_ = (bitField1_ & ~0x00080000);
                enableNat_ = false;
                bitField1_ = (bitField1_ & ~0x00100000);
                return this;
            }

            /**
             * Builds a partial message from this builder and merges it into a fresh one; mergeFrom
             * copies only fields whose bit is set, and unset builder fields already hold defaults,
             * so the clone matches in both values and presence, and later changes to one builder
             * do not reach the other.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Returns the shared empty message so callers can compare or merge against it.
             */
            public MfsConfiguration getDefaultInstanceForType() {
                return MfsConfiguration.getDefaultInstance();
            }

            /**
             * The message's isInitialized always returns true, so this never throws and has the
             * same result as buildPartial.
             */
            public MfsConfiguration build() {
                MfsConfiguration result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into a new message whether or not its bit is set, and gathers
             * bits in local words so each presence word of the result is assigned once at the end.
             * Strings are shared by reference, which does no harm because String and ByteString
             * are both immutable.
             */
            public MfsConfiguration buildPartial() {
                // Created through the Builder constructor with no field values yet; the steps
                // below fill it, so it is incomplete until this method returns.
                MfsConfiguration result = new MfsConfiguration(this);
                int from_bitField0_ = bitField0_;
                int from_bitField1_ = bitField1_;
                int to_bitField0_ = 0;
                int to_bitField1_ = 0;
                // A bit is carried over only when set here; the value is copied regardless, and
                // for an unset field it is the default because clear methods and initial values
                // keep unset fields at their defaults.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Passes the stored form, String or ByteString, as is; later setter calls on this
                // builder replace the builder's reference and leave the built message alone.
                result.cachePercentages_ = cachePercentages_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.readAheadLatencies_ = readAheadLatencies_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.logFilePrefix_ = logFilePrefix_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.cacheFileName_ = cacheFileName_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.clusterConf_ = clusterConf_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.hostNameFile_ = hostNameFile_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.hostIdFile_ = hostIdFile_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.defaultNetworkLocation_ = defaultNetworkLocation_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.serverTicketFileLocation_ = serverTicketFileLocation_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.whitelistSubnets_ = whitelistSubnets_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.roleLibraryPath_ = roleLibraryPath_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.standAloneMode_ = standAloneMode_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.ignoreCntrDeletes_ = ignoreCntrDeletes_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.trackMallocs_ = trackMallocs_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.readVerifyCrc_ = readVerifyCrc_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.ignoreReaddirPattern_ = ignoreReaddirPattern_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.daemonize_ = daemonize_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.disableThrottlingPuts_ = disableThrottlingPuts_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.bulkWriteEnabled_ = bulkWriteEnabled_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.avoidDirectIO_ = avoidDirectIO_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.periodicFlusherEnabled_ = periodicFlusherEnabled_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.releaseFilePtrLockEarly_ = releaseFilePtrLockEarly_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.isVM_ = isVM_;
                if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.isTrimEnabled_ = isTrimEnabled_;
                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x01000000;
                }
                result.m7Configured_ = m7Configured_;
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x02000000;
                }
                result.dbValueCacheEnabled_ = dbValueCacheEnabled_;
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x04000000;
                }
                result.disableIOaffinity_ = disableIOaffinity_;
                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x08000000;
                }
                result.port_ = port_;
                if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
                    to_bitField0_ |= 0x10000000;
                }
                result.numCompressThreads_ = numCompressThreads_;
                if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
                    to_bitField0_ |= 0x20000000;
                }
                result.memIsPercentValue_ = memIsPercentValue_;
                if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
                    to_bitField0_ |= 0x40000000;
                }
                result.memMb_ = memMb_;
                if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
                    to_bitField0_ |= 0x80000000;
                }
                result.maxLogSize_ = maxLogSize_;
                // From here the bits come from bitField1_ and go into to_bitField1_, matching the
                // message's layout.
                if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
                    to_bitField1_ |= 0x00000001;
                }
                result.numDBHelperThreads_ = numDBHelperThreads_;
                if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
                    to_bitField1_ |= 0x00000002;
                }
                result.maxOutstandingIOsPerDisk_ = maxOutstandingIOsPerDisk_;
                if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
                    to_bitField1_ |= 0x00000004;
                }
                result.maxIOEvents_ = maxIOEvents_;
                if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
                    to_bitField1_ |= 0x00000008;
                }
                result.slowDiskTimeoutSeconds_ = slowDiskTimeoutSeconds_;
                if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
                    to_bitField1_ |= 0x00000010;
                }
                result.maxDisks_ = maxDisks_;
                if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
                    to_bitField1_ |= 0x00000020;
                }
                result.clientRpcTimeout_ = clientRpcTimeout_;
                if (((from_bitField1_ & 0x00000040) == 0x00000040)) {
                    to_bitField1_ |= 0x00000040;
                }
                result.maxActiveResyncCount_ = maxActiveResyncCount_;
                if (((from_bitField1_ & 0x00000080) == 0x00000080)) {
                    to_bitField1_ |= 0x00000080;
                }
                result.maxActiveRestoreCount_ = maxActiveRestoreCount_;
                if (((from_bitField1_ & 0x00000100) == 0x00000100)) {
                    to_bitField1_ |= 0x00000100;
                }
                result.resyncDiskIOThrottleFactor_ = resyncDiskIOThrottleFactor_;
                if (((from_bitField1_ & 0x00000200) == 0x00000200)) {
                    to_bitField1_ |= 0x00000200;
                }
                result.resyncNetworkIOThrottleFactor_ = resyncNetworkIOThrottleFactor_;
                if (((from_bitField1_ & 0x00000400) == 0x00000400)) {
                    to_bitField1_ |= 0x00000400;
                }
                result.maxContainerResyncWACount_ = maxContainerResyncWACount_;
                if (((from_bitField1_ & 0x00000800) == 0x00000800)) {
                    to_bitField1_ |= 0x00000800;
                }
                result.maxContainerRestoreWACount_ = maxContainerRestoreWACount_;
                if (((from_bitField1_ & 0x00001000) == 0x00001000)) {
                    to_bitField1_ |= 0x00001000;
                }
                result.fullInodeResyncFreq_ = fullInodeResyncFreq_;
                if (((from_bitField1_ & 0x00002000) == 0x00002000)) {
                    to_bitField1_ |= 0x00002000;
                }
                result.dbMaxConcurrentOps_ = dbMaxConcurrentOps_;
                if (((from_bitField1_ & 0x00004000) == 0x00004000)) {
                    to_bitField1_ |= 0x00004000;
                }
                result.mHighLatencyThreshMillis_ = mHighLatencyThreshMillis_;
                if (((from_bitField1_ & 0x00008000) == 0x00008000)) {
                    to_bitField1_ |= 0x00008000;
                }
                result.numRPCThreadsPerInstance_ = numRPCThreadsPerInstance_;
                if (((from_bitField1_ & 0x00010000) == 0x00010000)) {
                    to_bitField1_ |= 0x00010000;
                }
                result.cidTimeout_ = cidTimeout_;
                if (((from_bitField1_ & 0x00020000) == 0x00020000)) {
                    to_bitField1_ |= 0x00020000;
                }
                result.minLenForDeserialization_ = minLenForDeserialization_;
                if (((from_bitField1_ & 0x00040000) == 0x00040000)) {
                    to_bitField1_ |= 0x00040000;
                }
                result.sitabletsizemb_ = sitabletsizemb_;
                if (((from_bitField1_ & 0x00080000) == 0x00080000)) {
                    to_bitField1_ |= 0x00080000;
                }
                result.isDriveSSD_ = isDriveSSD_;
                if (((from_bitField1_ & 0x00100000) == 0x00100000)) {
                    to_bitField1_ |= 0x00100000;
                }
                result.enableNat_ = enableNat_;
                // Bits are assigned after all values, so the result's has methods match this
                // builder exactly, including fields set to default values.
                result.bitField0_ = to_bitField0_;
                result.bitField1_ = to_bitField1_;
                return result;
            }

            /**
             * Copies each field present in other, overwriting this builder's value and setting its
             * bit; fields absent in other keep this builder's values. Example: a builder with port
             * 80 merged with a message holding only memMb 512 ends with port 80 and memMb 512.
             */
            public Builder mergeFrom(MfsConfiguration other) {
                // Identity check against the shared empty instance, which has no bits set and so
                // would change nothing; an equal but different empty message reaches the same
                // result through the checks below.
                if (other == MfsConfiguration.getDefaultInstance()) return this;
                if (other.hasCachePercentages()) {
                    bitField0_ |= 0x00000001;
                    // Copied in whatever form other holds, String or ByteString, with no decoding
                    // and no null check; the bit is set just as setCachePercentages would set it.
                    cachePercentages_ = other.cachePercentages_;

                }
                if (other.hasReadAheadLatencies()) {
                    bitField0_ |= 0x00000002;
                    readAheadLatencies_ = other.readAheadLatencies_;

                }
                if (other.hasLogFilePrefix()) {
                    bitField0_ |= 0x00000004;
                    logFilePrefix_ = other.logFilePrefix_;

                }
                if (other.hasCacheFileName()) {
                    bitField0_ |= 0x00000008;
                    cacheFileName_ = other.cacheFileName_;

                }
                if (other.hasClusterConf()) {
                    bitField0_ |= 0x00000010;
                    clusterConf_ = other.clusterConf_;

                }
                if (other.hasHostNameFile()) {
                    bitField0_ |= 0x00000020;
                    hostNameFile_ = other.hostNameFile_;

                }
                if (other.hasHostIdFile()) {
                    bitField0_ |= 0x00000040;
                    hostIdFile_ = other.hostIdFile_;

                }
                if (other.hasDefaultNetworkLocation()) {
                    bitField0_ |= 0x00000080;
                    defaultNetworkLocation_ = other.defaultNetworkLocation_;

                }
                if (other.hasServerTicketFileLocation()) {
                    bitField0_ |= 0x00000100;
                    serverTicketFileLocation_ = other.serverTicketFileLocation_;

                }
                if (other.hasWhitelistSubnets()) {
                    bitField0_ |= 0x00000200;
                    whitelistSubnets_ = other.whitelistSubnets_;

                }
                if (other.hasRoleLibraryPath()) {
                    bitField0_ |= 0x00000400;
                    roleLibraryPath_ = other.roleLibraryPath_;

                }
                if (other.hasStandAloneMode()) {
                    // Boolean and int fields go through their setters, which set the same bit; an
                    // explicit false or 0 in other still overwrites a true or non-zero value here,
                    // since only presence is tested.
                    setStandAloneMode(other.getStandAloneMode());
                }
                if (other.hasIgnoreCntrDeletes()) {
                    setIgnoreCntrDeletes(other.getIgnoreCntrDeletes());
                }
                if (other.hasTrackMallocs()) {
                    setTrackMallocs(other.getTrackMallocs());
                }
                if (other.hasReadVerifyCrc()) {
                    setReadVerifyCrc(other.getReadVerifyCrc());
                }
                if (other.hasIgnoreReaddirPattern()) {
                    setIgnoreReaddirPattern(other.getIgnoreReaddirPattern());
                }
                if (other.hasDaemonize()) {
                    setDaemonize(other.getDaemonize());
                }
                if (other.hasDisableThrottlingPuts()) {
                    setDisableThrottlingPuts(other.getDisableThrottlingPuts());
                }
                if (other.hasBulkWriteEnabled()) {
                    setBulkWriteEnabled(other.getBulkWriteEnabled());
                }
                if (other.hasAvoidDirectIO()) {
                    setAvoidDirectIO(other.getAvoidDirectIO());
                }
                if (other.hasPeriodicFlusherEnabled()) {
                    setPeriodicFlusherEnabled(other.getPeriodicFlusherEnabled());
                }
                if (other.hasReleaseFilePtrLockEarly()) {
                    setReleaseFilePtrLockEarly(other.getReleaseFilePtrLockEarly());
                }
                if (other.hasIsVM()) {
                    setIsVM(other.getIsVM());
                }
                if (other.hasIsTrimEnabled()) {
                    setIsTrimEnabled(other.getIsTrimEnabled());
                }
                if (other.hasM7Configured()) {
                    setM7Configured(other.getM7Configured());
                }
                if (other.hasDbValueCacheEnabled()) {
                    setDbValueCacheEnabled(other.getDbValueCacheEnabled());
                }
                if (other.hasDisableIOaffinity()) {
                    setDisableIOaffinity(other.getDisableIOaffinity());
                }
                if (other.hasPort()) {
                    setPort(other.getPort());
                }
                if (other.hasNumCompressThreads()) {
                    setNumCompressThreads(other.getNumCompressThreads());
                }
                if (other.hasMemIsPercentValue()) {
                    setMemIsPercentValue(other.getMemIsPercentValue());
                }
                if (other.hasMemMb()) {
                    setMemMb(other.getMemMb());
                }
                if (other.hasMaxLogSize()) {
                    setMaxLogSize(other.getMaxLogSize());
                }
                if (other.hasNumDBHelperThreads()) {
                    setNumDBHelperThreads(other.getNumDBHelperThreads());
                }
                if (other.hasMaxOutstandingIOsPerDisk()) {
                    setMaxOutstandingIOsPerDisk(other.getMaxOutstandingIOsPerDisk());
                }
                if (other.hasMaxIOEvents()) {
                    setMaxIOEvents(other.getMaxIOEvents());
                }
                if (other.hasSlowDiskTimeoutSeconds()) {
                    setSlowDiskTimeoutSeconds(other.getSlowDiskTimeoutSeconds());
                }
                if (other.hasMaxDisks()) {
                    setMaxDisks(other.getMaxDisks());
                }
                if (other.hasClientRpcTimeout()) {
                    setClientRpcTimeout(other.getClientRpcTimeout());
                }
                if (other.hasMaxActiveResyncCount()) {
                    setMaxActiveResyncCount(other.getMaxActiveResyncCount());
                }
                if (other.hasMaxActiveRestoreCount()) {
                    setMaxActiveRestoreCount(other.getMaxActiveRestoreCount());
                }
                if (other.hasResyncDiskIOThrottleFactor()) {
                    setResyncDiskIOThrottleFactor(other.getResyncDiskIOThrottleFactor());
                }
                if (other.hasResyncNetworkIOThrottleFactor()) {
                    setResyncNetworkIOThrottleFactor(other.getResyncNetworkIOThrottleFactor());
                }
                if (other.hasMaxContainerResyncWACount()) {
                    setMaxContainerResyncWACount(other.getMaxContainerResyncWACount());
                }
                if (other.hasMaxContainerRestoreWACount()) {
                    setMaxContainerRestoreWACount(other.getMaxContainerRestoreWACount());
                }
                if (other.hasFullInodeResyncFreq()) {
                    setFullInodeResyncFreq(other.getFullInodeResyncFreq());
                }
                if (other.hasDbMaxConcurrentOps()) {
                    setDbMaxConcurrentOps(other.getDbMaxConcurrentOps());
                }
                if (other.hasMHighLatencyThreshMillis()) {
                    setMHighLatencyThreshMillis(other.getMHighLatencyThreshMillis());
                }
                if (other.hasNumRPCThreadsPerInstance()) {
                    setNumRPCThreadsPerInstance(other.getNumRPCThreadsPerInstance());
                }
                if (other.hasCidTimeout()) {
                    setCidTimeout(other.getCidTimeout());
                }
                if (other.hasMinLenForDeserialization()) {
                    setMinLenForDeserialization(other.getMinLenForDeserialization());
                }
                if (other.hasSitabletsizemb()) {
                    setSitabletsizemb(other.getSitabletsizemb());
                }
                if (other.hasIsDriveSSD()) {
                    setIsDriveSSD(other.getIsDriveSSD());
                }
                if (other.hasEnableNat()) {
                    setEnableNat(other.getEnableNat());
                }
                return this;
            }

            /**
             * No required fields, so a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one message from the stream and merges it in; fields present in the stream
             * overwrite, all others keep their current values.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MfsConfiguration parsedMessage = null;
                try {
                    // Uses parsePartialFrom, so no initialization check happens during the merge.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the fields read before the error; the finally block merges them before
                    // the exception leaves, so a failed parse can still leave this builder partly
                    // updated.
                    parsedMessage = (MfsConfiguration) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // parsedMessage is null only when neither a complete nor a partial message is
                    // available, and then the builder is left as it was.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder presence words with the same bit layout as the message's, so buildPartial
             * can copy them bit for bit.
             */
            private int bitField0_;
            private int bitField1_;

            // optional string cachePercentages = 1;
            private Object cachePercentages_ = "";
            /**
             * The builder field starts as "" and unset; setCachePercentages stores a String, while
             * setCachePercentagesBytes and mergeFrom may store a ByteString.
             */
            public boolean hasCachePercentages() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Unlike the message getter, this caches the decoded String even when the bytes are
             * not valid UTF-8, after which getCachePercentagesBytes returns the re-encoded text
             * rather than the original bytes.
             */
            public String getCachePercentages() {
                Object ref = cachePercentages_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    cachePercentages_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Stores the encoded bytes in the field, so a following buildPartial hands the message
             * a ByteString and writeTo needs no further encoding.
             */
            public ByteString
            getCachePercentagesBytes() {
                Object ref = cachePercentages_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    cachePercentages_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null with NullPointerException before touching the bit, so a failed call
             * leaves the builder unchanged; the empty string is accepted and marks the field
             * present.
             */
            public Builder setCachePercentages(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                cachePercentages_ = value;

                return this;
            }
            /**
             * Clears the bit and restores the default read from the shared empty instance, which
             * is "".
             */
            public Builder clearCachePercentages() {
                bitField0_ = (bitField0_ & ~0x00000001);
                cachePercentages_ = getDefaultInstance().getCachePercentages();

                return this;
            }
            /**
             * Stores raw bytes without checking UTF-8; they are written as given and decoded only
             * when a getter asks for text.
             */
            public Builder setCachePercentagesBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                cachePercentages_ = value;

                return this;
            }

            // optional string readAheadLatencies = 2;
            private Object readAheadLatencies_ = "";
            /**
             * Builder side of tag 18, bit 0x00000002; same lazy conversion rules as
             * cachePercentages above.
             */
            public boolean hasReadAheadLatencies() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getReadAheadLatencies() {
                Object ref = readAheadLatencies_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    readAheadLatencies_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getReadAheadLatenciesBytes() {
                Object ref = readAheadLatencies_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    readAheadLatencies_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Null is rejected; any other String, including "", sets bit 0x00000002.
             */
            public Builder setReadAheadLatencies(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                readAheadLatencies_ = value;

                return this;
            }
            public Builder clearReadAheadLatencies() {
                bitField0_ = (bitField0_ & ~0x00000002);
                readAheadLatencies_ = getDefaultInstance().getReadAheadLatencies();

                return this;
            }
            public Builder setReadAheadLatenciesBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                readAheadLatencies_ = value;

                return this;
            }

            // optional string logFilePrefix = 3;
            private Object logFilePrefix_ = "";
            /**
             * Builder side of tag 26, bit 0x00000004.
             */
            public boolean hasLogFilePrefix() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getLogFilePrefix() {
                Object ref = logFilePrefix_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    logFilePrefix_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getLogFilePrefixBytes() {
                Object ref = logFilePrefix_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    logFilePrefix_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Marks the field present and stores the String unencoded; encoding happens on the
             * first call to getLogFilePrefixBytes.
             */
            public Builder setLogFilePrefix(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                logFilePrefix_ = value;

                return this;
            }
            public Builder clearLogFilePrefix() {
                bitField0_ = (bitField0_ & ~0x00000004);
                logFilePrefix_ = getDefaultInstance().getLogFilePrefix();

                return this;
            }
            public Builder setLogFilePrefixBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                logFilePrefix_ = value;

                return this;
            }

            // optional string cacheFileName = 4;
            private Object cacheFileName_ = "";
            /**
             * Builder side of tag 34, bit 0x00000008.
             */
            public boolean hasCacheFileName() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getCacheFileName() {
                Object ref = cacheFileName_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    cacheFileName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getCacheFileNameBytes() {
                Object ref = cacheFileName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    cacheFileName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setCacheFileName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                cacheFileName_ = value;

                return this;
            }
            /**
             * Unsets bit 0x00000008 and restores ""; the field is then omitted from output.
             */
            public Builder clearCacheFileName() {
                bitField0_ = (bitField0_ & ~0x00000008);
                cacheFileName_ = getDefaultInstance().getCacheFileName();

                return this;
            }
            public Builder setCacheFileNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                cacheFileName_ = value;

                return this;
            }

            // optional string clusterConf = 5;
            private Object clusterConf_ = "";
            /**
             * Builder side of tag 42, bit 0x00000010.
             */
            public boolean hasClusterConf() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public String getClusterConf() {
                Object ref = clusterConf_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    clusterConf_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getClusterConfBytes() {
                Object ref = clusterConf_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    clusterConf_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setClusterConf(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                clusterConf_ = value;

                return this;
            }
            public Builder clearClusterConf() {
                bitField0_ = (bitField0_ & ~0x00000010);
                clusterConf_ = getDefaultInstance().getClusterConf();

                return this;
            }
            /**
             * Accepts any bytes, valid UTF-8 or not; getClusterConf on this builder would then
             * cache the decoded text in their place.
             */
            public Builder setClusterConfBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                clusterConf_ = value;

                return this;
            }

            // optional string hostNameFile = 6;
            private Object hostNameFile_ = "";
            /**
             * Builder side of tag 50, bit 0x00000020.
             */
            public boolean hasHostNameFile() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public String getHostNameFile() {
                Object ref = hostNameFile_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    hostNameFile_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getHostNameFileBytes() {
                Object ref = hostNameFile_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    hostNameFile_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setHostNameFile(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                hostNameFile_ = value;

                return this;
            }
            public Builder clearHostNameFile() {
                bitField0_ = (bitField0_ & ~0x00000020);
                hostNameFile_ = getDefaultInstance().getHostNameFile();

                return this;
            }
            public Builder setHostNameFileBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                hostNameFile_ = value;

                return this;
            }

            // optional string hostIdFile = 7;
            private Object hostIdFile_ = "";
            /**
             * Builder side of tag 58, bit 0x00000040.
             */
            public boolean hasHostIdFile() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public String getHostIdFile() {
                Object ref = hostIdFile_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    hostIdFile_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getHostIdFileBytes() {
                Object ref = hostIdFile_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    hostIdFile_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setHostIdFile(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                hostIdFile_ = value;

                return this;
            }
            public Builder clearHostIdFile() {
                bitField0_ = (bitField0_ & ~0x00000040);
                hostIdFile_ = getDefaultInstance().getHostIdFile();

                return this;
            }
            public Builder setHostIdFileBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                hostIdFile_ = value;

                return this;
            }

            // optional string defaultNetworkLocation = 8;
            private Object defaultNetworkLocation_ = "";
            /**
             * Builder side of tag 66, bit 0x00000080.
             */
            public boolean hasDefaultNetworkLocation() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public String getDefaultNetworkLocation() {
                Object ref = defaultNetworkLocation_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    defaultNetworkLocation_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getDefaultNetworkLocationBytes() {
                Object ref = defaultNetworkLocation_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    defaultNetworkLocation_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setDefaultNetworkLocation(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                defaultNetworkLocation_ = value;

                return this;
            }
            public Builder clearDefaultNetworkLocation() {
                bitField0_ = (bitField0_ & ~0x00000080);
                defaultNetworkLocation_ = getDefaultInstance().getDefaultNetworkLocation();

                return this;
            }
            public Builder setDefaultNetworkLocationBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                defaultNetworkLocation_ = value;

                return this;
            }

            // optional string serverTicketFileLocation = 9;
            private Object serverTicketFileLocation_ = "";
            /**
             * Builder side of tag 74, bit 0x00000100.
             */
            public boolean hasServerTicketFileLocation() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public String getServerTicketFileLocation() {
                Object ref = serverTicketFileLocation_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    serverTicketFileLocation_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getServerTicketFileLocationBytes() {
                Object ref = serverTicketFileLocation_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    serverTicketFileLocation_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setServerTicketFileLocation(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                serverTicketFileLocation_ = value;

                return this;
            }
            public Builder clearServerTicketFileLocation() {
                bitField0_ = (bitField0_ & ~0x00000100);
                serverTicketFileLocation_ = getDefaultInstance().getServerTicketFileLocation();

                return this;
            }
            public Builder setServerTicketFileLocationBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                serverTicketFileLocation_ = value;

                return this;
            }

            // optional string whitelistSubnets = 10;
            private Object whitelistSubnets_ = "";
            /**
             * Builder side of tag 82, bit 0x00000200.
             */
            public boolean hasWhitelistSubnets() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            public String getWhitelistSubnets() {
                Object ref = whitelistSubnets_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    whitelistSubnets_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getWhitelistSubnetsBytes() {
                Object ref = whitelistSubnets_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    whitelistSubnets_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setWhitelistSubnets(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                whitelistSubnets_ = value;

                return this;
            }
            public Builder clearWhitelistSubnets() {
                bitField0_ = (bitField0_ & ~0x00000200);
                whitelistSubnets_ = getDefaultInstance().getWhitelistSubnets();

                return this;
            }
            public Builder setWhitelistSubnetsBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                whitelistSubnets_ = value;

                return this;
            }

            // optional string roleLibraryPath = 11;
            private Object roleLibraryPath_ = "";
            /**
             * Builder side of tag 90, bit 0x00000400; the last string field.
             */
            public boolean hasRoleLibraryPath() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }
            public String getRoleLibraryPath() {
                Object ref = roleLibraryPath_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    roleLibraryPath_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getRoleLibraryPathBytes() {
                Object ref = roleLibraryPath_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    roleLibraryPath_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setRoleLibraryPath(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                roleLibraryPath_ = value;

                return this;
            }
            public Builder clearRoleLibraryPath() {
                bitField0_ = (bitField0_ & ~0x00000400);
                roleLibraryPath_ = getDefaultInstance().getRoleLibraryPath();

                return this;
            }
            public Builder setRoleLibraryPathBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                roleLibraryPath_ = value;

                return this;
            }

            // optional bool standAloneMode = 12;
            private boolean standAloneMode_ ;
            public boolean hasStandAloneMode() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }
            public boolean getStandAloneMode() {
                return standAloneMode_;
            }
            /**
             * Sets the value and bit 0x00000800 together; passing false still marks the field
             * present, so it is written as tag 96 followed by 0.
             */
            public Builder setStandAloneMode(boolean value) {
                bitField0_ |= 0x00000800;
                standAloneMode_ = value;

                return this;
            }
            /**
             * Returns the value to false and unsets the bit; the field is then left out of output
             * entirely.
             */
            public Builder clearStandAloneMode() {
                bitField0_ = (bitField0_ & ~0x00000800);
                standAloneMode_ = false;

                return this;
            }

            // optional bool ignoreCntrDeletes = 13;
            private boolean ignoreCntrDeletes_ ;
            public boolean hasIgnoreCntrDeletes() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }
            public boolean getIgnoreCntrDeletes() {
                return ignoreCntrDeletes_;
            }
            /**
             * Sets bit 0x00001000 with the value; false counts as present.
             */
            public Builder setIgnoreCntrDeletes(boolean value) {
                bitField0_ |= 0x00001000;
                ignoreCntrDeletes_ = value;

                return this;
            }
            public Builder clearIgnoreCntrDeletes() {
                bitField0_ = (bitField0_ & ~0x00001000);
                ignoreCntrDeletes_ = false;

                return this;
            }

            // optional bool trackMallocs = 14;
            private boolean trackMallocs_ ;
            public boolean hasTrackMallocs() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }
            public boolean getTrackMallocs() {
                return trackMallocs_;
            }
            /**
             * Sets bit 0x00002000 with the value.
             */
            public Builder setTrackMallocs(boolean value) {
                bitField0_ |= 0x00002000;
                trackMallocs_ = value;

                return this;
            }
            public Builder clearTrackMallocs() {
                bitField0_ = (bitField0_ & ~0x00002000);
                trackMallocs_ = false;

                return this;
            }

            // optional bool readVerifyCrc = 15;
            private boolean readVerifyCrc_ ;
            public boolean hasReadVerifyCrc() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }
            public boolean getReadVerifyCrc() {
                return readVerifyCrc_;
            }
            /**
             * Sets bit 0x00004000 with the value.
             */
            public Builder setReadVerifyCrc(boolean value) {
                bitField0_ |= 0x00004000;
                readVerifyCrc_ = value;

                return this;
            }
            public Builder clearReadVerifyCrc() {
                bitField0_ = (bitField0_ & ~0x00004000);
                readVerifyCrc_ = false;

                return this;
            }

            // optional bool ignoreReaddirPattern = 16;
            private boolean ignoreReaddirPattern_ ;
            public boolean hasIgnoreReaddirPattern() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }
            public boolean getIgnoreReaddirPattern() {
                return ignoreReaddirPattern_;
            }
            /**
             * Sets bit 0x00008000; once present this field adds 3 bytes to the encoded size.
             */
            public Builder setIgnoreReaddirPattern(boolean value) {
                bitField0_ |= 0x00008000;
                ignoreReaddirPattern_ = value;

                return this;
            }
            public Builder clearIgnoreReaddirPattern() {
                bitField0_ = (bitField0_ & ~0x00008000);
                ignoreReaddirPattern_ = false;

                return this;
            }

            // optional bool daemonize = 17;
            private boolean daemonize_ ;
            public boolean hasDaemonize() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }
            public boolean getDaemonize() {
                return daemonize_;
            }
            /**
             * Sets bit 0x00010000 with the value.
             */
            public Builder setDaemonize(boolean value) {
                bitField0_ |= 0x00010000;
                daemonize_ = value;

                return this;
            }
            public Builder clearDaemonize() {
                bitField0_ = (bitField0_ & ~0x00010000);
                daemonize_ = false;

                return this;
            }

            // optional bool disableThrottlingPuts = 18;
            private boolean disableThrottlingPuts_ ;
            public boolean hasDisableThrottlingPuts() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }
            public boolean getDisableThrottlingPuts() {
                return disableThrottlingPuts_;
            }
            /**
             * Sets bit 0x00020000 with the value.
             */
            public Builder setDisableThrottlingPuts(boolean value) {
                bitField0_ |= 0x00020000;
                disableThrottlingPuts_ = value;

                return this;
            }
            public Builder clearDisableThrottlingPuts() {
                bitField0_ = (bitField0_ & ~0x00020000);
                disableThrottlingPuts_ = false;

                return this;
            }

            // optional bool bulkWriteEnabled = 19;
            private boolean bulkWriteEnabled_ ;
            public boolean hasBulkWriteEnabled() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }
            public boolean getBulkWriteEnabled() {
                return bulkWriteEnabled_;
            }
            /**
             * Sets bit 0x00040000 with the value.
             */
            public Builder setBulkWriteEnabled(boolean value) {
                bitField0_ |= 0x00040000;
                bulkWriteEnabled_ = value;

                return this;
            }
            public Builder clearBulkWriteEnabled() {
                bitField0_ = (bitField0_ & ~0x00040000);
                bulkWriteEnabled_ = false;

                return this;
            }

            // optional bool avoidDirectIO = 20;
            private boolean avoidDirectIO_ ;
            public boolean hasAvoidDirectIO() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }
            public boolean getAvoidDirectIO() {
                return avoidDirectIO_;
            }
            /**
             * Sets bit 0x00080000 with the value.
             */
            public Builder setAvoidDirectIO(boolean value) {
                bitField0_ |= 0x00080000;
                avoidDirectIO_ = value;

                return this;
            }
            public Builder clearAvoidDirectIO() {
                bitField0_ = (bitField0_ & ~0x00080000);
                avoidDirectIO_ = false;

                return this;
            }

            // optional bool periodicFlusherEnabled = 21;
            private boolean periodicFlusherEnabled_ ;
            public boolean hasPeriodicFlusherEnabled() {
                return ((bitField0_ & 0x00100000) == 0x00100000);
            }
            public boolean getPeriodicFlusherEnabled() {
                return periodicFlusherEnabled_;
            }
            /**
             * Sets bit 0x00100000 with the value.
             */
            public Builder setPeriodicFlusherEnabled(boolean value) {
                bitField0_ |= 0x00100000;
                periodicFlusherEnabled_ = value;

                return this;
            }
            public Builder clearPeriodicFlusherEnabled() {
                bitField0_ = (bitField0_ & ~0x00100000);
                periodicFlusherEnabled_ = false;

                return this;
            }

            // optional bool releaseFilePtrLockEarly = 22;
            private boolean releaseFilePtrLockEarly_ ;
            public boolean hasReleaseFilePtrLockEarly() {
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }
            public boolean getReleaseFilePtrLockEarly() {
                return releaseFilePtrLockEarly_;
            }
            /**
             * Sets bit 0x00200000 with the value.
             */
            public Builder setReleaseFilePtrLockEarly(boolean value) {
                bitField0_ |= 0x00200000;
                releaseFilePtrLockEarly_ = value;

                return this;
            }
            public Builder clearReleaseFilePtrLockEarly() {
                bitField0_ = (bitField0_ & ~0x00200000);
                releaseFilePtrLockEarly_ = false;

                return this;
            }

            // optional bool isVM = 23;
            private boolean isVM_ ;
            public boolean hasIsVM() {
                return ((bitField0_ & 0x00400000) == 0x00400000);
            }
            public boolean getIsVM() {
                return isVM_;
            }
            /**
             * Sets bit 0x00400000 with the value.
             */
            public Builder setIsVM(boolean value) {
                bitField0_ |= 0x00400000;
                isVM_ = value;

                return this;
            }
            public Builder clearIsVM() {
                bitField0_ = (bitField0_ & ~0x00400000);
                isVM_ = false;

                return this;
            }

            // optional bool isTrimEnabled = 24;
            private boolean isTrimEnabled_ ;
            public boolean hasIsTrimEnabled() {
                return ((bitField0_ & 0x00800000) == 0x00800000);
            }
            public boolean getIsTrimEnabled() {
                return isTrimEnabled_;
            }
            /**
             * Sets bit 0x00800000 with the value.
             */
            public Builder setIsTrimEnabled(boolean value) {
                bitField0_ |= 0x00800000;
                isTrimEnabled_ = value;

                return this;
            }
            public Builder clearIsTrimEnabled() {
                bitField0_ = (bitField0_ & ~0x00800000);
                isTrimEnabled_ = false;

                return this;
            }

            // optional bool m7Configured = 25;
            private boolean m7Configured_ ;
            public boolean hasM7Configured() {
                return ((bitField0_ & 0x01000000) == 0x01000000);
            }
            public boolean getM7Configured() {
                return m7Configured_;
            }
            /**
             * Sets bit 0x01000000 with the value.
             */
            public Builder setM7Configured(boolean value) {
                bitField0_ |= 0x01000000;
                m7Configured_ = value;

                return this;
            }
            public Builder clearM7Configured() {
                bitField0_ = (bitField0_ & ~0x01000000);
                m7Configured_ = false;

                return this;
            }

            // optional bool dbValueCacheEnabled = 26;
            private boolean dbValueCacheEnabled_ ;
            public boolean hasDbValueCacheEnabled() {
                return ((bitField0_ & 0x02000000) == 0x02000000);
            }
            public boolean getDbValueCacheEnabled() {
                return dbValueCacheEnabled_;
            }
            /**
             * Sets bit 0x02000000 with the value.
             */
            public Builder setDbValueCacheEnabled(boolean value) {
                bitField0_ |= 0x02000000;
                dbValueCacheEnabled_ = value;

                return this;
            }
            public Builder clearDbValueCacheEnabled() {
                bitField0_ = (bitField0_ & ~0x02000000);
                dbValueCacheEnabled_ = false;

                return this;
            }

            // optional bool disableIOaffinity = 27;
            private boolean disableIOaffinity_ ;
            public boolean hasDisableIOaffinity() {
                return ((bitField0_ & 0x04000000) == 0x04000000);
            }
            public boolean getDisableIOaffinity() {
                return disableIOaffinity_;
            }
            /**
             * Sets bit 0x04000000, the last boolean in bitField0_.
             */
            public Builder setDisableIOaffinity(boolean value) {
                bitField0_ |= 0x04000000;
                disableIOaffinity_ = value;

                return this;
            }
            public Builder clearDisableIOaffinity() {
                bitField0_ = (bitField0_ & ~0x04000000);
                disableIOaffinity_ = false;

                return this;
            }

            // optional int32 port = 30;
            private int port_ ;
            public boolean hasPort() {
                return ((bitField0_ & 0x08000000) == 0x08000000);
            }
            public int getPort() {
                return port_;
            }
            /**
             * No range check: any int is stored and marked present, and a negative value later
             * costs ten value bytes on the wire.
             */
            public Builder setPort(int value) {
                bitField0_ |= 0x08000000;
                port_ = value;

                return this;
            }
            /**
             * Unsets the bit and returns to 0; getPort then gives 0 just as for an explicit 0, and
             * only hasPort differs.
             */
            public Builder clearPort() {
                bitField0_ = (bitField0_ & ~0x08000000);
                port_ = 0;

                return this;
            }

            // optional int32 numCompressThreads = 31;
            private int numCompressThreads_ ;
            public boolean hasNumCompressThreads() {
                return ((bitField0_ & 0x10000000) == 0x10000000);
            }
            public int getNumCompressThreads() {
                return numCompressThreads_;
            }
            /**
             * Sets bit 0x10000000; no lower or upper bound is enforced.
             */
            public Builder setNumCompressThreads(int value) {
                bitField0_ |= 0x10000000;
                numCompressThreads_ = value;

                return this;
            }
            public Builder clearNumCompressThreads() {
                bitField0_ = (bitField0_ & ~0x10000000);
                numCompressThreads_ = 0;

                return this;
            }

            // optional int32 memIsPercentValue = 32;
            private int memIsPercentValue_ ;
            public boolean hasMemIsPercentValue() {
                return ((bitField0_ & 0x20000000) == 0x20000000);
            }
            public int getMemIsPercentValue() {
                return memIsPercentValue_;
            }
            /**
             * Sets bit 0x20000000; any integer is kept, not only 0 or 1.
             */
            public Builder setMemIsPercentValue(int value) {
                bitField0_ |= 0x20000000;
                memIsPercentValue_ = value;

                return this;
            }
            public Builder clearMemIsPercentValue() {
                bitField0_ = (bitField0_ & ~0x20000000);
                memIsPercentValue_ = 0;

                return this;
            }

            // optional int32 memMb = 33;
            private int memMb_ ;
            public boolean hasMemMb() {
                return ((bitField0_ & 0x40000000) == 0x40000000);
            }
            public int getMemMb() {
                return memMb_;
            }
            /**
             * Sets bit 0x40000000 with the value.
             */
            public Builder setMemMb(int value) {
                bitField0_ |= 0x40000000;
                memMb_ = value;

                return this;
            }
            public Builder clearMemMb() {
                bitField0_ = (bitField0_ & ~0x40000000);
                memMb_ = 0;

                return this;
            }

            // optional int32 maxLogSize = 34;
            private int maxLogSize_ ;
            public boolean hasMaxLogSize() {
                return ((bitField0_ & 0x80000000) == 0x80000000);
            }
            public int getMaxLogSize() {
                return maxLogSize_;
            }
            /**
             * Sets the sign bit of bitField0_, 0x80000000, which fills that word.
             */
            public Builder setMaxLogSize(int value) {
                bitField0_ |= 0x80000000;
                maxLogSize_ = value;

                return this;
            }
            public Builder clearMaxLogSize() {
                // The mask ~0x80000000 keeps every other bit in bitField0_ and clears only the
                // sign bit.
                bitField0_ = (bitField0_ & ~0x80000000);
                maxLogSize_ = 0;

                return this;
            }

            // optional int32 numDBHelperThreads = 35;
            private int numDBHelperThreads_ ;
            public boolean hasNumDBHelperThreads() {
                return ((bitField1_ & 0x00000001) == 0x00000001);
            }
            public int getNumDBHelperThreads() {
                return numDBHelperThreads_;
            }
            /**
             * First builder setter that writes bitField1_, at bit 0x00000001.
             */
            public Builder setNumDBHelperThreads(int value) {
                bitField1_ |= 0x00000001;
                numDBHelperThreads_ = value;

                return this;
            }
            public Builder clearNumDBHelperThreads() {
                bitField1_ = (bitField1_ & ~0x00000001);
                numDBHelperThreads_ = 0;

                return this;
            }

            // optional int32 maxOutstandingIOsPerDisk = 36;
            private int maxOutstandingIOsPerDisk_ ;
            public boolean hasMaxOutstandingIOsPerDisk() {
                return ((bitField1_ & 0x00000002) == 0x00000002);
            }
            public int getMaxOutstandingIOsPerDisk() {
                return maxOutstandingIOsPerDisk_;
            }
            /**
             * Sets bitField1_ bit 0x00000002.
             */
            public Builder setMaxOutstandingIOsPerDisk(int value) {
                bitField1_ |= 0x00000002;
                maxOutstandingIOsPerDisk_ = value;

                return this;
            }
            public Builder clearMaxOutstandingIOsPerDisk() {
                bitField1_ = (bitField1_ & ~0x00000002);
                maxOutstandingIOsPerDisk_ = 0;

                return this;
            }

            // optional int32 maxIOEvents = 37;
            private int maxIOEvents_ ;
            public boolean hasMaxIOEvents() {
                return ((bitField1_ & 0x00000004) == 0x00000004);
            }
            public int getMaxIOEvents() {
                return maxIOEvents_;
            }
            /**
             * Sets bitField1_ bit 0x00000004.
             */
            public Builder setMaxIOEvents(int value) {
                bitField1_ |= 0x00000004;
                maxIOEvents_ = value;

                return this;
            }
            public Builder clearMaxIOEvents() {
                bitField1_ = (bitField1_ & ~0x00000004);
                maxIOEvents_ = 0;

                return this;
            }

            // optional int32 slowDiskTimeoutSeconds = 38;
            private int slowDiskTimeoutSeconds_ ;
            public boolean hasSlowDiskTimeoutSeconds() {
                return ((bitField1_ & 0x00000008) == 0x00000008);
            }
            public int getSlowDiskTimeoutSeconds() {
                return slowDiskTimeoutSeconds_;
            }
            /**
             * Sets bitField1_ bit 0x00000008; the value is stored as given, without unit
             * conversion.
             */
            public Builder setSlowDiskTimeoutSeconds(int value) {
                bitField1_ |= 0x00000008;
                slowDiskTimeoutSeconds_ = value;

                return this;
            }
            public Builder clearSlowDiskTimeoutSeconds() {
                bitField1_ = (bitField1_ & ~0x00000008);
                slowDiskTimeoutSeconds_ = 0;

                return this;
            }

            // optional int32 maxDisks = 39;
            private int maxDisks_ ;
            public boolean hasMaxDisks() {
                return ((bitField1_ & 0x00000010) == 0x00000010);
            }
            public int getMaxDisks() {
                return maxDisks_;
            }
            /**
             * Sets bitField1_ bit 0x00000010.
             */
            public Builder setMaxDisks(int value) {
                bitField1_ |= 0x00000010;
                maxDisks_ = value;

                return this;
            }
            public Builder clearMaxDisks() {
                bitField1_ = (bitField1_ & ~0x00000010);
                maxDisks_ = 0;

                return this;
            }

            // optional int32 clientRpcTimeout = 40;
            private int clientRpcTimeout_ ;
            public boolean hasClientRpcTimeout() {
                return ((bitField1_ & 0x00000020) == 0x00000020);
            }
            public int getClientRpcTimeout() {
                return clientRpcTimeout_;
            }
            /**
             * Sets bitField1_ bit 0x00000020.
             */
            public Builder setClientRpcTimeout(int value) {
                bitField1_ |= 0x00000020;
                clientRpcTimeout_ = value;

                return this;
            }
            public Builder clearClientRpcTimeout() {
                bitField1_ = (bitField1_ & ~0x00000020);
                clientRpcTimeout_ = 0;

                return this;
            }

            // optional int32 maxActiveResyncCount = 51;
            private int maxActiveResyncCount_ ;
            public boolean hasMaxActiveResyncCount() {
                return ((bitField1_ & 0x00000040) == 0x00000040);
            }
            public int getMaxActiveResyncCount() {
                return maxActiveResyncCount_;
            }
            /**
             * Sets bitField1_ bit 0x00000040 for field 51, directly after field 40's bit.
             */
            public Builder setMaxActiveResyncCount(int value) {
                bitField1_ |= 0x00000040;
                maxActiveResyncCount_ = value;

                return this;
            }
            public Builder clearMaxActiveResyncCount() {
                bitField1_ = (bitField1_ & ~0x00000040);
                maxActiveResyncCount_ = 0;

                return this;
            }

            // optional int32 maxActiveRestoreCount = 52;
            private int maxActiveRestoreCount_ ;
            public boolean hasMaxActiveRestoreCount() {
                return ((bitField1_ & 0x00000080) == 0x00000080);
            }
            public int getMaxActiveRestoreCount() {
                return maxActiveRestoreCount_;
            }
            /**
             * Sets bitField1_ bit 0x00000080.
             */
            public Builder setMaxActiveRestoreCount(int value) {
                bitField1_ |= 0x00000080;
                maxActiveRestoreCount_ = value;

                return this;
            }
            public Builder clearMaxActiveRestoreCount() {
                bitField1_ = (bitField1_ & ~0x00000080);
                maxActiveRestoreCount_ = 0;

                return this;
            }

            // optional int32 resyncDiskIOThrottleFactor = 53;
            private int resyncDiskIOThrottleFactor_ ;
            public boolean hasResyncDiskIOThrottleFactor() {
                return ((bitField1_ & 0x00000100) == 0x00000100);
            }
            public int getResyncDiskIOThrottleFactor() {
                return resyncDiskIOThrottleFactor_;
            }
            /**
             * Sets bitField1_ bit 0x00000100.
             */
            public Builder setResyncDiskIOThrottleFactor(int value) {
                bitField1_ |= 0x00000100;
                resyncDiskIOThrottleFactor_ = value;

                return this;
            }
            public Builder clearResyncDiskIOThrottleFactor() {
                bitField1_ = (bitField1_ & ~0x00000100);
                resyncDiskIOThrottleFactor_ = 0;

                return this;
            }

            // optional int32 resyncNetworkIOThrottleFactor = 54;
            private int resyncNetworkIOThrottleFactor_ ;
            public boolean hasResyncNetworkIOThrottleFactor() {
                return ((bitField1_ & 0x00000200) == 0x00000200);
            }
            public int getResyncNetworkIOThrottleFactor() {
                return resyncNetworkIOThrottleFactor_;
            }
            /**
             * Sets bitField1_ bit 0x00000200.
             */
            public Builder setResyncNetworkIOThrottleFactor(int value) {
                bitField1_ |= 0x00000200;
                resyncNetworkIOThrottleFactor_ = value;

                return this;
            }
            public Builder clearResyncNetworkIOThrottleFactor() {
                bitField1_ = (bitField1_ & ~0x00000200);
                resyncNetworkIOThrottleFactor_ = 0;

                return this;
            }

            // optional int32 maxContainerResyncWACount = 55;
            private int maxContainerResyncWACount_ ;
            public boolean hasMaxContainerResyncWACount() {
                return ((bitField1_ & 0x00000400) == 0x00000400);
            }
            public int getMaxContainerResyncWACount() {
                return maxContainerResyncWACount_;
            }
            /**
             * Sets bitField1_ bit 0x00000400.
             */
            public Builder setMaxContainerResyncWACount(int value) {
                bitField1_ |= 0x00000400;
                maxContainerResyncWACount_ = value;

                return this;
            }
            public Builder clearMaxContainerResyncWACount() {
                bitField1_ = (bitField1_ & ~0x00000400);
                maxContainerResyncWACount_ = 0;

                return this;
            }

            // optional int32 maxContainerRestoreWACount = 56;
            private int maxContainerRestoreWACount_ ;
            public boolean hasMaxContainerRestoreWACount() {
                return ((bitField1_ & 0x00000800) == 0x00000800);
            }
            public int getMaxContainerRestoreWACount() {
                return maxContainerRestoreWACount_;
            }
            /**
             * Sets bitField1_ bit 0x00000800.
             */
            public Builder setMaxContainerRestoreWACount(int value) {
                bitField1_ |= 0x00000800;
                maxContainerRestoreWACount_ = value;

                return this;
            }
            public Builder clearMaxContainerRestoreWACount() {
                bitField1_ = (bitField1_ & ~0x00000800);
                maxContainerRestoreWACount_ = 0;

                return this;
            }

            // optional int32 fullInodeResyncFreq = 57;
            private int fullInodeResyncFreq_ ;
            public boolean hasFullInodeResyncFreq() {
                return ((bitField1_ & 0x00001000) == 0x00001000);
            }
            public int getFullInodeResyncFreq() {
                return fullInodeResyncFreq_;
            }
            /**
             * Sets bitField1_ bit 0x00001000.
             */
            public Builder setFullInodeResyncFreq(int value) {
                bitField1_ |= 0x00001000;
                fullInodeResyncFreq_ = value;

                return this;
            }
            public Builder clearFullInodeResyncFreq() {
                bitField1_ = (bitField1_ & ~0x00001000);
                fullInodeResyncFreq_ = 0;

                return this;
            }

            // optional int32 dbMaxConcurrentOps = 58;
            private int dbMaxConcurrentOps_ ;
            public boolean hasDbMaxConcurrentOps() {
                return ((bitField1_ & 0x00002000) == 0x00002000);
            }
            public int getDbMaxConcurrentOps() {
                return dbMaxConcurrentOps_;
            }
            /**
             * Sets bitField1_ bit 0x00002000.
             */
            public Builder setDbMaxConcurrentOps(int value) {
                bitField1_ |= 0x00002000;
                dbMaxConcurrentOps_ = value;

                return this;
            }
            public Builder clearDbMaxConcurrentOps() {
                bitField1_ = (bitField1_ & ~0x00002000);
                dbMaxConcurrentOps_ = 0;

                return this;
            }

            // optional int32 mHighLatencyThreshMillis = 59;
            private int mHighLatencyThreshMillis_ ;
            public boolean hasMHighLatencyThreshMillis() {
                return ((bitField1_ & 0x00004000) == 0x00004000);
            }
            public int getMHighLatencyThreshMillis() {
                return mHighLatencyThreshMillis_;
            }
            /**
             * Sets bitField1_ bit 0x00004000.
             */
            public Builder setMHighLatencyThreshMillis(int value) {
                bitField1_ |= 0x00004000;
                mHighLatencyThreshMillis_ = value;

                return this;
            }
            public Builder clearMHighLatencyThreshMillis() {
                bitField1_ = (bitField1_ & ~0x00004000);
                mHighLatencyThreshMillis_ = 0;

                return this;
            }

            // optional int32 numRPCThreadsPerInstance = 60;
            private int numRPCThreadsPerInstance_ ;
            public boolean hasNumRPCThreadsPerInstance() {
                return ((bitField1_ & 0x00008000) == 0x00008000);
            }
            public int getNumRPCThreadsPerInstance() {
                return numRPCThreadsPerInstance_;
            }
            /**
             * Sets bitField1_ bit 0x00008000.
             */
            public Builder setNumRPCThreadsPerInstance(int value) {
                bitField1_ |= 0x00008000;
                numRPCThreadsPerInstance_ = value;

                return this;
            }
            public Builder clearNumRPCThreadsPerInstance() {
                bitField1_ = (bitField1_ & ~0x00008000);
                numRPCThreadsPerInstance_ = 0;

                return this;
            }

            // optional int32 cidTimeout = 61;
            private int cidTimeout_ ;
            public boolean hasCidTimeout() {
                return ((bitField1_ & 0x00010000) == 0x00010000);
            }
            public int getCidTimeout() {
                return cidTimeout_;
            }
            /**
             * Sets bitField1_ bit 0x00010000.
             */
            public Builder setCidTimeout(int value) {
                bitField1_ |= 0x00010000;
                cidTimeout_ = value;

                return this;
            }
            public Builder clearCidTimeout() {
                bitField1_ = (bitField1_ & ~0x00010000);
                cidTimeout_ = 0;

                return this;
            }

            // optional int32 minLenForDeserialization = 62;
            private int minLenForDeserialization_ ;
            public boolean hasMinLenForDeserialization() {
                return ((bitField1_ & 0x00020000) == 0x00020000);
            }
            public int getMinLenForDeserialization() {
                return minLenForDeserialization_;
            }
            /**
             * Sets bitField1_ bit 0x00020000.
             */
            public Builder setMinLenForDeserialization(int value) {
                bitField1_ |= 0x00020000;
                minLenForDeserialization_ = value;

                return this;
            }
            public Builder clearMinLenForDeserialization() {
                bitField1_ = (bitField1_ & ~0x00020000);
                minLenForDeserialization_ = 0;

                return this;
            }

            // optional int32 sitabletsizemb = 63;
            private int sitabletsizemb_ ;
            public boolean hasSitabletsizemb() {
                return ((bitField1_ & 0x00040000) == 0x00040000);
            }
            public int getSitabletsizemb() {
                return sitabletsizemb_;
            }
            /**
             * Sets bitField1_ bit 0x00040000, the last int field.
             */
            public Builder setSitabletsizemb(int value) {
                bitField1_ |= 0x00040000;
                sitabletsizemb_ = value;

                return this;
            }
            public Builder clearSitabletsizemb() {
                bitField1_ = (bitField1_ & ~0x00040000);
                sitabletsizemb_ = 0;

                return this;
            }

            // optional bool isDriveSSD = 64;
            private boolean isDriveSSD_ ;
            public boolean hasIsDriveSSD() {
                return ((bitField1_ & 0x00080000) == 0x00080000);
            }
            public boolean getIsDriveSSD() {
                return isDriveSSD_;
            }
            /**
             * Sets bitField1_ bit 0x00080000; false still counts as present.
             */
            public Builder setIsDriveSSD(boolean value) {
                bitField1_ |= 0x00080000;
                isDriveSSD_ = value;

                return this;
            }
            public Builder clearIsDriveSSD() {
                bitField1_ = (bitField1_ & ~0x00080000);
                isDriveSSD_ = false;

                return this;
            }

            // optional bool enableNat = 65;
            private boolean enableNat_ ;
            public boolean hasEnableNat() {
                return ((bitField1_ & 0x00100000) == 0x00100000);
            }
            public boolean getEnableNat() {
                return enableNat_;
            }
            /**
             * Sets bitField1_ bit 0x00100000, the highest bit used in either word.
             */
            public Builder setEnableNat(boolean value) {
                bitField1_ |= 0x00100000;
                enableNat_ = value;

                return this;
            }
            /**
             * Unsets the last presence bit; after every clear method has run, both presence words
             * are zero.
             */
            public Builder clearEnableNat() {
                bitField1_ = (bitField1_ & ~0x00100000);
                enableNat_ = false;

                return this;
            }

        }

        static {
            // Builds the shared empty instance when the class is initialized: the no-input
            // constructor leaves the string fields null and initFields then gives every field its
            // default, while both presence words stay zero.
            defaultInstance = new MfsConfiguration(true);
            // Must run before defaultInstance is handed out; without it a string getter on the
            // shared instance would cast a null field to ByteString and fail when decoding.
            defaultInstance.initFields();
        }

    }

    /**
     * Read-only view implemented by both MfsConfiguration and its Builder, so code that only reads
     * settings can take either one without building first.
     */
    public interface MfsConfigurationOrBuilder extends
            MessageLiteOrBuilder {

        // optional string cachePercentages = 1;
        boolean hasCachePercentages();
        /**
         * The two implementations differ for malformed UTF-8: the message returns decoded text and
         * keeps the original bytes, while the builder caches the decoded text in place of the
         * bytes.
         */
        String getCachePercentages();
        /**
         * Returns UTF-8 bytes; both implementations store the result in place of a String so later
         * serialization reuses it.
         */
        ByteString
        getCachePercentagesBytes();

        // optional string readAheadLatencies = 2;
        boolean hasReadAheadLatencies();
        String getReadAheadLatencies();
        ByteString
        getReadAheadLatenciesBytes();

        // optional string logFilePrefix = 3;
        boolean hasLogFilePrefix();
        String getLogFilePrefix();
        ByteString
        getLogFilePrefixBytes();

        // optional string cacheFileName = 4;
        boolean hasCacheFileName();
        String getCacheFileName();
        ByteString
        getCacheFileNameBytes();

        // optional string clusterConf = 5;
        boolean hasClusterConf();
        String getClusterConf();
        ByteString
        getClusterConfBytes();

        // optional string hostNameFile = 6;
        boolean hasHostNameFile();
        String getHostNameFile();
        ByteString
        getHostNameFileBytes();

        // optional string hostIdFile = 7;
        boolean hasHostIdFile();
        String getHostIdFile();
        ByteString
        getHostIdFileBytes();

        // optional string defaultNetworkLocation = 8;
        boolean hasDefaultNetworkLocation();
        String getDefaultNetworkLocation();
        ByteString
        getDefaultNetworkLocationBytes();

        // optional string serverTicketFileLocation = 9;
        boolean hasServerTicketFileLocation();
        String getServerTicketFileLocation();
        ByteString
        getServerTicketFileLocationBytes();

        // optional string whitelistSubnets = 10;
        boolean hasWhitelistSubnets();
        String getWhitelistSubnets();
        ByteString
        getWhitelistSubnetsBytes();

        // optional string roleLibraryPath = 11;
        boolean hasRoleLibraryPath();
        String getRoleLibraryPath();
        ByteString
        getRoleLibraryPathBytes();

        // optional bool standAloneMode = 12;
        boolean hasStandAloneMode();
        /**
         * Returns false both when unset and when set to false; hasStandAloneMode tells the two
         * apart.
         */
        boolean getStandAloneMode();

        // optional bool ignoreCntrDeletes = 13;
        boolean hasIgnoreCntrDeletes();
        boolean getIgnoreCntrDeletes();

        // optional bool trackMallocs = 14;
        boolean hasTrackMallocs();
        boolean getTrackMallocs();

        // optional bool readVerifyCrc = 15;
        boolean hasReadVerifyCrc();
        boolean getReadVerifyCrc();

        // optional bool ignoreReaddirPattern = 16;
        boolean hasIgnoreReaddirPattern();
        boolean getIgnoreReaddirPattern();

        // optional bool daemonize = 17;
        boolean hasDaemonize();
        boolean getDaemonize();

        // optional bool disableThrottlingPuts = 18;
        boolean hasDisableThrottlingPuts();
        boolean getDisableThrottlingPuts();

        // optional bool bulkWriteEnabled = 19;
        boolean hasBulkWriteEnabled();
        boolean getBulkWriteEnabled();

        // optional bool avoidDirectIO = 20;
        boolean hasAvoidDirectIO();
        boolean getAvoidDirectIO();

        // optional bool periodicFlusherEnabled = 21;
        boolean hasPeriodicFlusherEnabled();
        boolean getPeriodicFlusherEnabled();

        // optional bool releaseFilePtrLockEarly = 22;
        boolean hasReleaseFilePtrLockEarly();
        boolean getReleaseFilePtrLockEarly();

        // optional bool isVM = 23;
        boolean hasIsVM();
        boolean getIsVM();

        // optional bool isTrimEnabled = 24;
        boolean hasIsTrimEnabled();
        boolean getIsTrimEnabled();

        // optional bool m7Configured = 25;
        boolean hasM7Configured();
        boolean getM7Configured();

        // optional bool dbValueCacheEnabled = 26;
        boolean hasDbValueCacheEnabled();
        boolean getDbValueCacheEnabled();

        // optional bool disableIOaffinity = 27;
        boolean hasDisableIOaffinity();
        boolean getDisableIOaffinity();

        // optional int32 port = 30;
        boolean hasPort();
        /**
         * Returns 0 when unset; hasPort distinguishes that from an explicit 0.
         */
        int getPort();

        // optional int32 numCompressThreads = 31;
        boolean hasNumCompressThreads();
        int getNumCompressThreads();

        // optional int32 memIsPercentValue = 32;
        boolean hasMemIsPercentValue();
        int getMemIsPercentValue();

        // optional int32 memMb = 33;
        boolean hasMemMb();
        int getMemMb();

        // optional int32 maxLogSize = 34;
        boolean hasMaxLogSize();
        /**
         * Backed by the sign bit of bitField0_ in both implementations.
         */
        int getMaxLogSize();

        // optional int32 numDBHelperThreads = 35;
        boolean hasNumDBHelperThreads();
        /**
         * First accessor whose presence bit lives in bitField1_ in both implementations.
         */
        int getNumDBHelperThreads();

        // optional int32 maxOutstandingIOsPerDisk = 36;
        boolean hasMaxOutstandingIOsPerDisk();
        int getMaxOutstandingIOsPerDisk();

        // optional int32 maxIOEvents = 37;
        boolean hasMaxIOEvents();
        int getMaxIOEvents();

        // optional int32 slowDiskTimeoutSeconds = 38;
        boolean hasSlowDiskTimeoutSeconds();
        int getSlowDiskTimeoutSeconds();

        // optional int32 maxDisks = 39;
        boolean hasMaxDisks();
        int getMaxDisks();

        // optional int32 clientRpcTimeout = 40;
        boolean hasClientRpcTimeout();
        int getClientRpcTimeout();

        // optional int32 maxActiveResyncCount = 51;
        boolean hasMaxActiveResyncCount();
        /**
         * Field 51; numbers 41 to 50 have no accessors.
         */
        int getMaxActiveResyncCount();

        // optional int32 maxActiveRestoreCount = 52;
        boolean hasMaxActiveRestoreCount();
        int getMaxActiveRestoreCount();

        // optional int32 resyncDiskIOThrottleFactor = 53;
        boolean hasResyncDiskIOThrottleFactor();
        int getResyncDiskIOThrottleFactor();

        // optional int32 resyncNetworkIOThrottleFactor = 54;
        boolean hasResyncNetworkIOThrottleFactor();
        int getResyncNetworkIOThrottleFactor();

        // optional int32 maxContainerResyncWACount = 55;
        boolean hasMaxContainerResyncWACount();
        int getMaxContainerResyncWACount();

        // optional int32 maxContainerRestoreWACount = 56;
        boolean hasMaxContainerRestoreWACount();
        int getMaxContainerRestoreWACount();

        // optional int32 fullInodeResyncFreq = 57;
        boolean hasFullInodeResyncFreq();
        int getFullInodeResyncFreq();

        // optional int32 dbMaxConcurrentOps = 58;
        boolean hasDbMaxConcurrentOps();
        int getDbMaxConcurrentOps();

        // optional int32 mHighLatencyThreshMillis = 59;
        boolean hasMHighLatencyThreshMillis();
        int getMHighLatencyThreshMillis();

        // optional int32 numRPCThreadsPerInstance = 60;
        boolean hasNumRPCThreadsPerInstance();
        int getNumRPCThreadsPerInstance();

        // optional int32 cidTimeout = 61;
        boolean hasCidTimeout();
        int getCidTimeout();

        // optional int32 minLenForDeserialization = 62;
        boolean hasMinLenForDeserialization();
        int getMinLenForDeserialization();

        // optional int32 sitabletsizemb = 63;
        boolean hasSitabletsizemb();
        int getSitabletsizemb();

        // optional bool isDriveSSD = 64;
        boolean hasIsDriveSSD();
        /**
         * Boolean accessor placed after the int fields, backed by bitField1_ bit 0x00080000.
         */
        boolean getIsDriveSSD();

        //optional bool enableNat = 65;
        boolean hasEnableNat();
        /**
         * Highest field, number 65; its presence is bitField1_ bit 0x00100000 in both
         * implementations.
         */
        boolean getEnableNat();
    }
}
