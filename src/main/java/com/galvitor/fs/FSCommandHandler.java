package com.galvitor.fs;

import com.galvitor.fs.jni.MapRConstants.ErrorValue;

import org.apache.hadoop.fs.Path;

/**
 * One per-path command of MapRFileSystem.executeCommand: the path (moved to the trail path when
 * the client redirects), the error of the last try and the command's inputs, read back by index.
 */
public class FSCommandHandler {
    private Path path;
    private ErrorValue errorValue;
    private final boolean[] bools;
    private final int[] ints;
    private final long[] longs;
    private final String[] strings;

    /**
     * The command itself, run against the client of the handler's current path.
     */
    public interface ICommandExecutor<T> {
        T execute(MapRClientImpl client);
    }

    /**
     * fs is not kept. The arrays are stored, not copied, so later changes by the caller show
     * through the getters.
     */
    public FSCommandHandler(MapRFileSystem fs, Path path, boolean[] bools, int[] ints, long[] longs,
                            String[] strings) {
        this.path = path;
        this.bools = bools;
        this.ints = ints;
        this.longs = longs;
        this.strings = strings;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * null until a try has set it.
     */
    public ErrorValue getErrorValue() {
        return errorValue;
    }

    public void setErrorValue(ErrorValue errorValue) {
        this.errorValue = errorValue;
    }

    /**
     * i must lie within the array given for that type; a null array throws NullPointerException
     * here.
     */
    public boolean getBooleanInput(int i) {
        return bools[i];
    }

    public int getIntInput(int i) {
        return ints[i];
    }

    public long getLongInput(int i) {
        return longs[i];
    }

    public String getStringInput(int i) {
        return strings[i];
    }
}
