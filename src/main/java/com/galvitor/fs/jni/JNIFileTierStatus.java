package com.galvitor.fs.jni;

/**
 * What tierOp reports for a file: its tier state after the operation and the bytes that state
 * covers.
 */
public class JNIFileTierStatus {
    /**
     * A number from the native side; this class names none of its values.
     */
    public int state;
    public long size;
}
