/*
 * Gathers the shared constants for the client code: single-bit flags for attribute masks, default
 * install and config locations, address separators and limits, and row and timestamp bounds. It
 * also holds nested types. PutConstants codes the kind of mutation, RowConstants gives row
 * defaults, and two small holder classes have public mutable fields; ErrorValue is one of them and
 * is handed to MapRClient's native methods.
 */
package com.galvitor.fs.jni;

public interface MapRConstants {

    /**
     * Per feature bit
     */
    int UserBit           = 1;   /**< set UID                                      */
    /**
     * Each flag is a distinct power of two, so flags combine with |. The values 256 and 2048 are
     * not used in this list.
     */
    int GroupBit          = 2;   /**< set GID                                      */
    int MtimeBit          = 4;   /**< set last modification date                   */
    int AtimeBit          = 8;   /**< set last access date                         */
    int ModeBit           = 16;  /**< set akin to permission mode                  */
    int ReplBit           = 32;  /**< set replication factor                       */
    int CompressBit       = 64;  /**< set compress bit on                          */
    int ChunkSizeBit      = 128; /**< set the chunksize for this file/dir          */
    int CompressorTypeBit = 512; /**< set the compressor type                      */
    int FidNameBit        = 1024; /**< set the reference name                       */
    int WireSecureBit     = 4096; /**< set the wiresecure property in folder        */
    int AuditBit          = 8192; /**< set the audit property in folder             */
    int DiskFlushBit      = 16384; /**< set the disk flush property                  */
    /**
     * 268435456 is 2^28 (256 MiB), and 65536 is 64 KiB.
     */
    long DefaultChunkSize = 268435456L;  /**< default chunksize                            */
    long MinChunkSize     = 65536L;      /**< Min chunk size to allow                      */

    String MapRHomeDefault = "/opt/mapr/";
    String ClusterConfDefault = "/conf/mapr-clusters.conf";
    String MAPR_ENV_VAR = "MAPR_HOME";
    String MAPR_PROPERTY_HOME = "mapr.home.dir";
    String MapRClusterDir = "/mapr";
    String MapRClusterDirSlash = "/mapr/";
    /**
     * As a regex, this needs at least one character after "/mapr/". So "/mapr/c1/x" matches and
     * "/mapr/" does not.
     */
    String MapRClusterDirPattern = "^/mapr/.+";
    String DefaultCLDBIp = "127.0.0.1";
    int DefaultCLDBPort = 7222;
    String MAPRFS_SCHEME = "maprfs";
    String MAPRFS_PREFIX = "maprfs:///";
    int MAX_PATH_LENGTH = 8000;
    String MULTI_ADDR_SEPARATOR = ";";
    String HOSTNAME_IP_SEPARATOR = ",";
    String IP_PORT_SEPARATOR = ":";
    /**
     * 65535 is the highest 16-bit TCP/UDP port number.
     */
    int MAX_PORT_NUMBER = 65535;
    int MAX_CLUSTERS_CROSSED = 8;

    // Hadoop user spoofing related properties
    String DEFAULT_USER_IDENTIFIER = "$USERNAME";
    /**
     * The Java literal holds \$USERNAME. As a java.util.regex pattern that matches the literal
     * text $USERNAME, whereas an unescaped $ would be an end anchor.
     */
    String DEFAULT_USER_IDENTIFIER_ESCAPED = "\\$USERNAME";
    String HADOOP_SECURITY_SPOOFED_USER = "hadoop.spoofed.user.username";
    String HADOOP_SECURITY_SPOOFED_GROUP = "hadoop.spoofed.user.groupname";
    String HADOOP_SECURITY_SPOOFED_UID = "hadoop.spoofed.user.uid";
    String HADOOP_SECURITY_SPOOFED_GID = "hadoop.spoofed.user.gid";
    String UTF8_ENCODING = "UTF-8";

    int NUM_CONTAINERS_PER_RPC = 50;

    int MAX_RA_THREADS = 256;
    int MIN_RA_THREADS = 10;

    /**
     * All three aliases below point to this same zero-length instance.
     */
    byte[] EMPTY_BYTE_ARRAY = new byte[]{};
    byte[] EMPTY_START_ROW = EMPTY_BYTE_ARRAY;
    byte[] EMPTY_END_ROW = EMPTY_START_ROW;
    byte[] LAST_ROW = EMPTY_BYTE_ARRAY;

    long LATEST_TIMESTAMP = Long.MAX_VALUE;
    long OLDEST_TIMESTAMP = Long.MIN_VALUE;

    /**
     * 1073741824 bytes, that is 1 GiB.
     */
    long HADOOP_MAX_BLOCKSIZE = 1024L * 1024L * 1024L;

    class JniUsername {
        public String username;
    }

    class ErrorValue {
        public int error;
        public String trailpath;
        public String fid;
        public long fileptr;
    }

    /**
     * Every delete code (0x11 through 0x1D) has the 0x10 bit that TYPE_ISDELETE_MASK tests, and
     * the put codes 0x00 to 0x02 do not. MapRPut relies on this to drop values.
     */
    interface PutConstants {
        byte TYPE_PUT_ROW = 0x00;
        byte TYPE_PUT_ROW_ASYNC = 0x01;
        byte TYPE_PUT_ROW_BUFFERED = 0x02;
        byte TYPE_DELETE_ROW = 0x11;
        byte TYPE_DELETE_ROW_ASYNC = 0x12;
        byte TYPE_DELETE_ROW_BUFFERED = 0x13;
        byte TYPE_DELETE_CELLS = 0x14;
        byte TYPE_DELETE_CELLS_ASYNC = 0x18;
        byte TYPE_DELETE_CELLS_BUFFERED = 0x19;
        byte TYPE_DELETE_CELLS_EXACT_ASYNC = 0x1C;
        byte TYPE_DELETE_CELLS_EXACT_BUFFERED = 0x1D;
        byte TYPE_ISDELETE_MASK = 0x10;
    }

    interface RowConstants {
        /**
         * -Long.MAX_VALUE equals Long.MIN_VALUE + 1, so this is one above OLDEST_TIMESTAMP.
         */
        long DEFAULT_MIN_STAMP = -LATEST_TIMESTAMP;
        long DEFAULT_MAX_STAMP = LATEST_TIMESTAMP;
        int DEFAULT_MAX_VERSIONS = 1;
    }
}
