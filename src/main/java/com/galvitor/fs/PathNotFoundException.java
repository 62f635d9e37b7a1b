package com.galvitor.fs;

import java.io.FileNotFoundException;

/**
 * A path the client reported as missing (ENOENT), with the path it was asked for.
 */
public class PathNotFoundException extends FileNotFoundException {
    private String filePath;

    public PathNotFoundException(String msg) {
        super(msg);
    }

    /**
     * Returns this, so it chains onto the constructor. filePath stays null until this is called.
     */
    public PathNotFoundException initFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }
}
