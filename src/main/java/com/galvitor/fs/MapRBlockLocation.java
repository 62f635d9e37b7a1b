package com.galvitor.fs;

import org.apache.hadoop.fs.BlockLocation;

/**
 * A block of a file (one chunk) and the servers that hold it.
 */
public class MapRBlockLocation extends BlockLocation {
    /**
     * The arrays are passed to BlockLocation as given.
     */
    public MapRBlockLocation(String[] names, String[] hosts, long offset, long length) {
        super(names, hosts, offset, length);
    }
}
