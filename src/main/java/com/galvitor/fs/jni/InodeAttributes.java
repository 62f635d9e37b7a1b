package com.galvitor.fs.jni;

/**
 * What the native client tells of an open file: its handle, fid, size and chunk size.
 */
public class InodeAttributes {
    public long fileHandle;
    /**
     * cid, cinum and uniq together form the fid, laid out as in SFid.
     */
    public int cid;
    public int cinum;
    public int uniq;
    public long size;
    public long chunkSize;
}
