package com.galvitor.fs;

import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.MapRConstants.ErrorValue;
import com.galvitor.fs.jni.MapRGet;
import com.galvitor.fs.jni.MapRPut;
import com.galvitor.fs.jni.MapRScan;
import com.galvitor.fs.proto.Dbserver;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

/**
 * One open table. Rows are put, deleted, read and scanned through the natives below, with the
 * handle MapRFileSystem.openTable gave; column families are named by the ids the table gives them.
 */
public class MapRHTable {
  static {
    // The natives below need the library loaded before any of them is called.
    ShimLoader.load();
  }

  private MapRFileSystem mfs;
  private Path tablePath;
  private Inode table;
  private final Map<String, Integer> familyIds = new HashMap<String, Integer>();

  /**
   * A put, or a delete when its type says so; 0 or an errno.
   */
  private static native int putRow(long table, MapRPut put);

  /**
   * Fills get.result; 0 or an errno.
   */
  private static native int getRow(long table, MapRGet get, boolean sync);

  /**
   * The id of a new scanner, or 0 with err set.
   */
  private static native long openScanner(long table, MapRScan scan, ErrorValue err);

  /**
   * Frees the native memory that a get's result was read into.
   */
  public native void freeArena(long arena);

  /**
   * Opens its own MapRFileSystem and reads the family ids once. A family added after this is
   * unknown to getFamilyId.
   */
  public void init(Configuration conf, Path tablePath) throws IOException {
    this.tablePath = tablePath;
    mfs = new MapRFileSystem();
    mfs.initialize(URI.create("maprfs:///"), conf);
    table = mfs.openTable(tablePath, this);
    // openTable reports failure as null, which becomes an IOException here.
    if (table == null) {
      throw new IOException("Failed to open table " + tablePath);
    }
    for (Dbserver.ColumnFamilyAttr family : mfs.listColumnFamily(tablePath, false)) {
      familyIds.put(family.getName(), family.getId());
    }
  }

  public MapRFileSystem getMapRFS() {
    return mfs;
  }

  public int getFamilyId(String family) throws IOException {
    Integer id = familyIds.get(family);
    if (id == null) {
      throw new IOException("No column family " + family + " in table " + tablePath);
    }
    return id;
  }

  public void syncPut(MapRPut put) throws IOException {
    // Puts and deletes share one native; the put's type tells them apart.
    check("put a row into", putRow(table.attrs.fileHandle, put));
  }

  public void delete(MapRPut put) throws IOException {
    check("delete a row of", putRow(table.attrs.fileHandle, put));
  }

  public void get(MapRGet get, boolean sync) throws IOException {
    check("get a row of", getRow(table.attrs.fileHandle, get, sync));
  }

  public long getScanner(MapRScan scan) throws IOException {
    ErrorValue err = new ErrorValue();
    // A failed open returns 0 and sets err. check throws before that 0 can be used as a scanner
    // id.
    long scannerId = openScanner(table.attrs.fileHandle, scan, err);
    check("scan", err.error);
    return scannerId;
  }

  /**
   * 0 means success. Any other value is an errno, shown both by name and by number.
   */
  private void check(String op, int error) throws IOException {
    if (error != 0) {
      throw new IOException("Failed to " + op + " table " + tablePath + ", Error: "
          + Errno.toString(error) + " (" + error + ")");
    }
  }
}
