package com.galvitor.fs.jni;

/**
 * What fileCount reports for a path: the files and directories under it and their bytes.
 */
public class MapRFileCount {
    /**
     * fileCount and dirCount are counts; only size is in bytes.
     */
    public long fileCount;
    public long dirCount;
    public long size;
}
