package com.galvitor.fs;

import com.galvitor.fs.jni.MapRScan;

/**
 * The rows of a scan that MapRHTable.getScanner opened; scannerId names it to the native layer.
 */
public class MapRDbResultScanner {
  private final MapRScan scan;
  private final MapRHTable table;
  /**
   * Only stored here; the class never reads or interprets this value.
   */
  private final long scannerId;

  public MapRDbResultScanner(MapRScan scan, MapRHTable table, long scannerId) {
    this.scan = scan;
    this.table = table;
    this.scannerId = scannerId;
  }
}
