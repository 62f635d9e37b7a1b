package com.galvitor.fs.jni;

/**
 * One row as the native layer returns it: the cells' values lie in bufBytes at valueOffsets[i],
 * valueLengths[i] bytes long.
 */
public class MapRResult {
    public byte[] bufBytes;
    public int[] valueOffsets;
    public int[] valueLengths;

    public boolean isEmpty() {
        // A null offsets array and a zero-length one both count as empty; bufBytes is not looked
        // at.
        return valueOffsets == null || valueOffsets.length == 0;
    }
}
