package com.galvitor.fs.jni;

/**
 * Limits a get or scan to some families, some columns in each, a number of versions and a time
 * range. columnsPerFamily[i] columns of columns belong to families[i], in order.
 */
public class MapRRowConstraint {
    public int maxVersions;
    public int numFamilies;
    public int[] families;
    /**
     * Worked: families {1, 2} with columnsPerFamily {2, 1} gives columns[0] and columns[1] to
     * family 1 and columns[2] to family 2.
     */
    public int[] columnsPerFamily;
    public int numColumns;
    public byte[][] columns;
    public long minStamp;
    public long maxStamp;
}
