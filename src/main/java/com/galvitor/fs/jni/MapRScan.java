package com.galvitor.fs.jni;

/**
 * A scan from startRow up to stopRow; batch is the number of cells per result and caching the
 * number of rows fetched at once.
 */
public class MapRScan {
    public int batch;
    public int caching;
    public byte[] startRow;
    public byte[] stopRow;
    public MapRRowConstraint rowConstraint;

    /**
     * False until setFlushOnRead is called; this class offers no getter.
     */
    private boolean flushOnRead;

    public void setFlushOnRead(boolean flushOnRead) {
        this.flushOnRead = flushOnRead;
    }
}
