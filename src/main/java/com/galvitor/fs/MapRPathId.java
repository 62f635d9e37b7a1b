package com.galvitor.fs;

import org.apache.hadoop.fs.PathId;

/**
 * A path named by its fid and the servers that hold it; a new one names nothing yet.
 */
public class MapRPathId implements PathId {

  private String fid;
  private long[] ips;

  public String getFid() {
    return fid;
  }

  public long[] getIPs() {
    return ips;
  }

  @Override
  public String toString() {
    // Returns null while fid is unset, since nothing here sets it.
    return fid;
  }
}
