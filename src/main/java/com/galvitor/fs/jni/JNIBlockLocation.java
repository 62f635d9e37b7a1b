package com.galvitor.fs.jni;

/**
 * One block of a file as getBlockInfo reports it: where it starts, how long it is, and the
 * servers (host:port names and host names) that hold it.
 */
public class JNIBlockLocation {
    /**
     * Byte position within the file where this block begins.
     */
    public long offset;
    public long length;
    public String[] names;
    public String[] hosts;
}
