package com.galvitor.fs;

import org.apache.hadoop.fs.FSDataInputStream;

/**
 * The stream open() returns; seeks and positioned reads go to the MapRFsInStream it wraps.
 */
public class MapRFsDataInputStream extends FSDataInputStream {

  /**
   * Seeks and positioned reads reach this stream, which keeps its own position.
   */
  public MapRFsDataInputStream(MapRFsInStream in) {
    super(in);
  }
}
