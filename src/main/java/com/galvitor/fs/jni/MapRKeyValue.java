package com.galvitor.fs.jni;

/**
 * One cell of a row: the qualifier and the value lie in buffer at their offsets.
 */
public class MapRKeyValue {
    public byte[] buffer;
    public int qualOffset;
    public int qualLength;
    public int valueOffset;
    public int valueLength;
    public long timeStamp;
    public boolean firstCell;
    public boolean lastCell;

    public MapRKeyValue(byte[] buffer, int qualOffset, int qualLength, int valueOffset, int valueLength,
                        long timeStamp, boolean firstCell, boolean lastCell) {
        // Keeps the caller's array as given, without a copy, so later changes to it show through.
        this.buffer = buffer;
        this.qualOffset = qualOffset;
        this.qualLength = qualLength;
        this.valueOffset = valueOffset;
        this.valueLength = valueLength;
        this.timeStamp = timeStamp;
        this.firstCell = firstCell;
        this.lastCell = lastCell;
    }

    /**
     * Copies the qualifier and then the value into one buffer. A null value (a delete) has length
     * 0.
     */
    public MapRKeyValue(byte[] qualifier, byte[] value, long timeStamp, boolean firstCell, boolean lastCell) {
        // Worked: a 3-byte qualifier and a 5-byte value give an 8-byte buffer, with the qualifier
        // at 0 to 2 and the value at 3 to 7, so valueOffset is 3. A null qualifier throws
        // NullPointerException here.
        this(new byte[qualifier.length + (value == null ? 0 : value.length)], 0, qualifier.length,
             qualifier.length, value == null ? 0 : value.length, timeStamp, firstCell, lastCell);
        System.arraycopy(qualifier, 0, buffer, 0, qualLength);
        // With a null value valueLength is 0, so there is nothing to copy.
        if (value != null) {
            System.arraycopy(value, 0, buffer, valueOffset, valueLength);
        }
    }
}
