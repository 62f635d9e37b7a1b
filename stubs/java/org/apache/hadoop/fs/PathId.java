package org.apache.hadoop.fs;

/**
 * Stand-in for the PathId of a forked Hadoop, which Apache hadoop-common lacks:
 * MapRFileSystem.createPathId returns one. Only the members the project calls.
 */
public interface PathId {

  String getFid();

  long[] getIPs();
}
