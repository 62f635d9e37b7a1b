package com.galvitor.fs;

import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.InodeAttributes;
import com.galvitor.fs.jni.JNIFileStatus;
import com.galvitor.fs.jni.MapRClient;
import com.galvitor.fs.jni.MapRClientInitParams;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRConstants.ErrorValue;
import com.galvitor.fs.jni.MapRUserInfo;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem.Statistics;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.util.Progressable;

/**
 * The client of one cluster: it opens the native client handle and each method calls one native
 * with it. Errors come back in the ErrorValue; 13 (access) and 136 (the path continues on another
 * cluster) are left to MapRFileSystem, which retries or throws, while the methods that open a
 * stream throw for any other error.
 */
public class MapRClientImpl extends MapRClient {

  private static final int OPEN_READ = 0;
  private static final int OPEN_WRITE = 1;

  private static boolean readBuffering = true;
  static int slowOpsThreshold;

  final long clntPtr;
  final MapRClientInitParams params;
  private final String clusterName;

  public MapRClientImpl(String clusterName, long[] ips, long[] numIpsPerCldb, String hostName,
      boolean disableNameCache, MapRClientInitParams params) throws IOException {
    this.clusterName = clusterName;
    this.params = params;
    clntPtr = OpenClient(clusterName, ips, hostName, false, params);
    if (clntPtr == 0) {
      throw new IOException("Could not open a client for cluster " + clusterName);
    }
  }

  /**
   * The permission with the configured umask applied, as mode bits.
   */
  public static int getModeBits(FsPermission permission, Configuration conf) {
    return permission.applyUMask(FsPermission.getUMask(conf)).toShort();
  }

  public static void setReadBuffering(boolean on) {
    readBuffering = on;
  }

  /**
   * Reads and writes that take longer than this many milliseconds are logged; 0 logs none.
   */
  public static void setSlowOpsThreshold(int millis) {
    slowOpsThreshold = millis;
  }

  public int GetUserInfo(MapRUserInfo ui) {
    return GetUserInfo(clntPtr, ui);
  }

  /**
   * The bits of mode the user has on path; 0 when one of them is missing.
   */
  public int getUserPermission(String path, FsAction mode, ErrorValue err, MapRUserInfo ui) {
    return getuserpermission(clntPtr, path, mode.ordinal(), err, ui);
  }

  /**
   * An existing file opened with append is written from its end instead of being created.
   */
  public MapRFsOutStream create(String path, int mask, int mode, boolean createIfNonExistant,
      boolean append, boolean overwrite, short replication, long chunkSize, Progressable progress,
      ErrorValue err, boolean createParent, MapRUserInfo ui, Statistics stats) throws IOException {
    long fileHandle = create(clntPtr, path, mode, mask, overwrite, createParent, false, replication,
        chunkSize, (mask & MapRConstants.CompressBit) != 0, err, ui);
    if (fileHandle == 0 && append && err.error == 17) {
      err.error = 0;
      return append(path, err, ui, stats);
    }
    if (fileHandle == 0) {
      check(path, err);
      return null;
    }
    InodeAttributes attrs = new InodeAttributes();
    attrs.fileHandle = fileHandle;
    Inode inode = new Inode(this, path, attrs, ui);
    inode.size();
    return new MapRFsOutStream(inode, 0, stats);
  }

  public MapRFsOutStream append(String path, ErrorValue err, MapRUserInfo ui, Statistics stats)
      throws IOException {
    InodeAttributes attrs = open(clntPtr, path, OPEN_WRITE, err, ui);
    if (attrs == null) {
      check(path, err);
      return null;
    }
    return new MapRFsOutStream(new Inode(this, path, attrs, ui), attrs.size, stats);
  }

  public MapRFsInStream open(String path, ErrorValue err, MapRUserInfo ui, Statistics stats)
      throws IOException {
    InodeAttributes attrs = open(clntPtr, path, OPEN_READ, err, ui);
    if (attrs == null) {
      check(path, err);
      return null;
    }
    return new MapRFsInStream(new Inode(this, path, attrs, ui), readBuffering, stats);
  }

  public boolean truncate(String path, long newLength, ErrorValue err, MapRUserInfo ui) {
    return truncate(clntPtr, path, newLength, err, ui) == 0;
  }

  public int rename(String src, String dst, ErrorValue err, MapRUserInfo ui) {
    return rename(clntPtr, src, dst, err, ui);
  }

  public int delete(String path, boolean recursive, boolean isDir, ErrorValue err, MapRUserInfo ui) {
    return remove(clntPtr, path, recursive, isDir, err, ui);
  }

  /**
   * Sets err.fid to the directory's fid when needFid is set.
   */
  public int mkdirs(String path, int mask, int mode, boolean compress, long chunkSize,
      ErrorValue err, boolean needFid, boolean createParent, MapRUserInfo ui) {
    int flags = compress ? mask | MapRConstants.CompressBit : mask;
    int error = mkdirs(clntPtr, path, mode, flags, createParent, chunkSize, err, false, true, ui);
    if (!needFid) {
      err.fid = null;
    }
    return error;
  }

  public MapRFileStatus getFileStatus(String path, boolean needSlashMapr, String scheme,
      String authority, ErrorValue err, MapRUserInfo ui) {
    JNIFileStatus status = getattr(clntPtr, path, true, null, err, ui);
    return status == null ? null : toStatus(status, needSlashMapr, scheme, authority);
  }

  public MapRFileStatus[] listStatus(String path, boolean showVols, boolean needSlashMapr,
      boolean showHidden, String scheme, String authority, ErrorValue err, MapRUserInfo ui) {
    return toStatuses(readdirplus(clntPtr, path, true, false, false, null, err, ui),
        needSlashMapr, scheme, authority);
  }

  /**
   * Up to count entries after cookie; the directory is named by its fid when cid is set, else by
   * path.
   */
  public MapRFileStatus[] listStatusLite(String path, int cid, int cinum, int uniq, int count,
      long cookie, boolean showHidden, String scheme, String authority, ErrorValue err,
      MapRUserInfo ui) {
    return toStatuses(readdirlite(clntPtr, path, cid, cinum, uniq, count, cookie, false, null, err, ui),
        false, scheme, authority);
  }

  private MapRFileStatus[] toStatuses(JNIFileStatus[] statuses, boolean needSlashMapr,
      String scheme, String authority) {
    if (statuses == null) {
      return null;
    }
    MapRFileStatus[] result = new MapRFileStatus[statuses.length];
    for (int i = 0; i < statuses.length; i++) {
      result[i] = toStatus(statuses[i], needSlashMapr, scheme, authority);
    }
    return result;
  }

  /**
   * The native names the entry within the cluster; a path asked for under /mapr/cluster keeps that
   * prefix.
   */
  private MapRFileStatus toStatus(JNIFileStatus status, boolean needSlashMapr, String scheme,
      String authority) {
    if (needSlashMapr) {
      status.pathStr = "/mapr/" + clusterName + status.pathStr;
    }
    status.authority = authority;
    return MapRFileStatus.getStatus(status, scheme);
  }

  /**
   * 13 and 136 are left to the caller; any other error is thrown.
   */
  private static void check(String path, ErrorValue err) throws IOException {
    int error = Math.abs(err.error);
    if (error == 2) {
      throw new FileNotFoundException(path);
    }
    if (error != 13 && error != 136) {
      throw new IOException("Error: " + Errno.toString(error) + "(" + error + "), file: " + path);
    }
  }
}
