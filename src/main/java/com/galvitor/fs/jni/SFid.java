package com.galvitor.fs.jni;

/**
 * A file id: container, inode number in the container, and a uniquifier.
 */
public class SFid {
    /**
     * Same three parts as Common.FidMsg; equals is not overridden, so compare the fields one by
     * one.
     */
    public int cid;
    public int cinum;
    public int uniq;
}
