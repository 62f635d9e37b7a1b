package com.galvitor.fs.jni;

/**
 * A get of one row. The native layer fills result and, when the row lies in native memory, the
 * arena that the caller frees.
 */
public class MapRGet {
    public byte[] key;
    public MapRResult result;
    public MapRRowConstraint rowConstraint;

    private boolean encodedResult;
    /**
     * A native address held as a long, 0 until the native layer sets it; the caller must free it.
     */
    private long arena;

    public void setEncodedResult(boolean encodedResult) {
        this.encodedResult = encodedResult;
    }

    public long getArena() {
        return arena;
    }

    public MapRResult getResult() {
        return result;
    }
}
