package com.galvitor.fs.jni;

/**
 * Up to MapRClient.PageSize bytes of a file starting at offset; readRPC fills len bytes of data,
 * writeRPC sends them.
 */
public class Page {
    /**
     * Allocated once at full PageSize; len, not data.length, marks how many bytes are valid.
     */
    public final byte[] data = new byte[MapRClient.PageSize];
    public long offset;
    public int len;
}
