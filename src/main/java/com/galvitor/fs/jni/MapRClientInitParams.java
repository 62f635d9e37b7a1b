package com.galvitor.fs.jni;

/**
 * Per process client settings, read once from the configuration by MapRFileSystem and handed to
 * OpenClient. Public fields, as the native side reads them directly.
 */
public class MapRClientInitParams {
    /**
     * Every field starts at its Java default (false, 0 or null) unless the configuration sets it;
     * only idleFlusherEnabled starts true.
     */
    public boolean setSeperateAuditPath;
    public boolean aggregateWrites;
    public int numWriters;
    public int tabletLruLimitKB;
    public int memPoolSize;
    public String allTrace;
    public int slowOpsThreshold;
    public boolean disableLocalIO;
    public int rpcServerSelectFuncType;
    public int rpcTimeoutSec;
    public int connectTimeout;
    public boolean useSingleMfsPort;
    public String spoofedUser;
    public int spoofedUid;
    public String spoofedGroup;
    public int spoofedGid;
    /**
     * Fields whose names end in MB, KB, Sec, Seconds or Millis hold values in that unit, and a
     * value in the wrong unit passes unchecked to the native side.
     */
    public int dbPutThresholdMB;
    public int dbPutThresholdSec;
    public int dbPutBufSize;
    public int dbTableSchemaTTLMillis;
    public int dbTabletMapTTLMillis;
    public int dbTableCacheMaxLruSizeMB;
    public int dbTableCacheMaxSizeMB;
    public boolean readBuffering;
    public int blQueueSizeMB;
    public int blFlags;
    public int numThreadPoolThreads;
    public int highPriThreadPoolThreads;
    public int maxThreadPoolQueueSize;
    public int maxThreadPoolBatchSize;
    public int idleFlusherTimeout;
    /**
     * On unless the configured timeout is 0; nothing else sets it.
     */
    public boolean idleFlusherEnabled = true;
    public boolean flushUnaligned;
    public boolean hardMount;
    public int maxRAThreads;
    public boolean resolveUserAtServer;
    public boolean bailOutOnLibMismatch;
    public boolean bindRetries;
    public int uidCacheTimeoutSeconds;
    public boolean flushInline;
    public boolean disableDirentCache;
}
