package com.galvitor.fs.jni;

/**
 * A cluster's space in bytes, as getStatus reports it.
 */
public class JNIFsStatus {
    public long capacity;
    public long used;
    /**
     * Taken as reported; nothing here checks that used plus remaining equals capacity.
     */
    public long remaining;
}
