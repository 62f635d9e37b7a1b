package com.galvitor.fs;

import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.proto.Dbserver;

import java.io.IOException;

import org.apache.hadoop.fs.Path;

/**
 * The tablets of a table, or of one of its indexes (indexFid), from a start key to an end key. The
 * first lookup is made when the scanner is made, so a path that is not a table fails there.
 */
public class MapRTabletScanner {
  private final Dbserver.TabletLookupResponse lookup;

  public MapRTabletScanner(MapRFileSystem fs, Path path, String indexFid, boolean needSpaceUsage,
      boolean prefetchTabletMap) throws IOException {
    // Empty start and end rows cover the whole key range.
    this(fs, path, indexFid, MapRConstants.EMPTY_START_ROW, MapRConstants.EMPTY_END_ROW,
        needSpaceUsage, prefetchTabletMap);
  }

  public MapRTabletScanner(MapRFileSystem fs, Path path, String indexFid, byte[] startKey)
      throws IOException {
    // Scans from startKey to the end, with no space usage and no prefetched tablet map.
    this(fs, path, indexFid, startKey, MapRConstants.EMPTY_END_ROW, false, false);
  }

  public MapRTabletScanner(MapRFileSystem fs, Path path, String indexFid, byte[] startKey,
      byte[] endKey, boolean needSpaceUsage, boolean prefetchTabletMap) throws IOException {
    // The lookup runs here, so a bad path fails in the constructor, not on first use.
    lookup = fs.getTablets(path, indexFid, startKey, endKey, needSpaceUsage, prefetchTabletMap);
  }
}
