/*
 * Wraps one native client handle, opened in the constructor, and passes it with the caller's
 * ErrorValue and MapRUserInfo to a MapRClient native. Results come back in one of several ways: as
 * the native's int error, as JNIFileStatus converted by toStatus, as serialized protobuf bytes
 * parsed through parse or read as a length-delimited stream, or as a native handle wrapped in an
 * Inode and a stream. The stream openers send failures through check, outStream or inStream.
 * ZooKeeper lookups open a fresh watcher for each call and close it in finally. readBuffering and
 * slowOpsThreshold are static, so they are shared by every client of the process.
 */
package com.galvitor.fs;

import com.galvitor.fs.beans.QueryServiceParam;
import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.GatewaySource;
import com.galvitor.fs.jni.IPPort;
import com.galvitor.fs.jni.InodeAttributes;
import com.galvitor.fs.jni.JNIBlockLocation;
import com.galvitor.fs.jni.JNIFileStatus;
import com.galvitor.fs.jni.JNIFileTierStatus;
import com.galvitor.fs.jni.JNIFsStatus;
import com.galvitor.fs.jni.MapRClient;
import com.galvitor.fs.jni.MapRClientInitParams;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRConstants.ErrorValue;
import com.galvitor.fs.jni.MapRFileCount;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Common.FileACE;
import com.galvitor.fs.proto.Dbserver;
import com.galvitor.fs.proto.Fileserver;
import com.galvitor.fs.tables.TableProperties;
import com.galvitor.fs.util.Fids;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem.Statistics;
import org.apache.hadoop.fs.FsStatus;
import org.apache.hadoop.fs.PathId;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.net.NetUtils;
import org.apache.hadoop.util.Progressable;
import org.apache.zookeeper.KeeperException;

/**
 * The client of one cluster: it opens the native client handle and each method calls one native
 * with it. Errors come back in the ErrorValue; 13 (access) and 136 (the path continues on another
 * cluster) are left to MapRFileSystem, which retries or throws, while the methods that open a
 * stream throw for any other error.
 */
public class MapRClientImpl extends MapRClient {

  /**
   * Mode arguments of the native open: open uses OPEN_READ and append uses OPEN_WRITE.
   */
  private static final int OPEN_READ = 0;
  private static final int OPEN_WRITE = 1;
  /**
   * The job trackers of a cluster register in its ZooKeeper as children (host:port) of this node.
   */
  static final String JOBTRACKER_PATH = "/services/jobtracker";

  /**
   * Static and read when each in-stream is created, so changing it affects only streams opened
   * afterwards, on every client.
   */
  private static boolean readBuffering = true;
  /**
   * Package-visible so that Inode.logIfSlow can compare each read and write time against it.
   */
  static int slowOpsThreshold;

  /**
   * Nonzero in every constructed instance, since the constructor throws on 0, and passed first to
   * every native call.
   */
  final long clntPtr;
  final MapRClientInitParams params;
  /**
   * Used to build the /mapr prefix in toStatus, passed to the mount, unmount, snapshot and
   * path-from-fid natives, and named in error messages.
   */
  private final String clusterName;

  public MapRClientImpl(String clusterName, long[] ips, long[] numIpsPerCldb, String hostName,
      boolean disableNameCache, MapRClientInitParams params) throws IOException {
    this.clusterName = clusterName;
    this.params = params;
    // OpenClient returns 0 on failure, and the check below turns that into an exception, so no
    // instance is left holding an unusable handle.
    clntPtr = OpenClient(clusterName, ips, hostName, false, params);
    if (clntPtr == 0) {
      throw new IOException("Could not open a client for cluster " + clusterName);
    }
  }

  /**
   * The permission with the configured umask applied, as mode bits.
   */
  public static int getModeBits(FsPermission permission, Configuration conf) {
    // Clears the umask bits from the permission; for example 0777 with umask 022 gives 0755,
    // returned as the short 493.
    return permission.applyUMask(FsPermission.getUMask(conf)).toShort();
  }

  public static void setReadBuffering(boolean on) {
    // MapRFsInStream gets the boolean by value at creation, so streams that are already open keep
    // the setting they started with.
    readBuffering = on;
  }

  /**
   * Reads and writes that take longer than this many milliseconds are logged; 0 logs none.
   */
  public static void setSlowOpsThreshold(int millis) {
    // A value of 0 or below disables the slow-operation log, because logIfSlow first requires the
    // threshold to be above 0.
    slowOpsThreshold = millis;
  }

  public int GetUserInfo(MapRUserInfo ui) {
    return GetUserInfo(clntPtr, ui);
  }

  /**
   * The bits of mode the user has on path; 0 when one of them is missing.
   */
  public int getUserPermission(String path, FsAction mode, ErrorValue err, MapRUserInfo ui) {
    // In Hadoop's FsAction the ordinal equals the rwx bit pattern (READ is 4, READ_WRITE is 6), so
    // the ordinal serves as the requested mode bits.
    return getuserpermission(clntPtr, path, mode.ordinal(), err, ui);
  }

  /**
   * An existing file opened with append is written from its end instead of being created.
   */
  public MapRFsOutStream create(String path, int mask, int mode, boolean createIfNonExistant,
      boolean append, boolean overwrite, short replication, long chunkSize, Progressable progress,
      ErrorValue err, boolean createParent, MapRUserInfo ui, Statistics stats) throws IOException {
    // The native takes mode before mask, the reverse of this method's order. The compression flag
    // is derived from CompressBit in mask rather than passed separately.
    long fileHandle = create(clntPtr, path, mode, mask, overwrite, createParent, false, replication,
        chunkSize, (mask & MapRConstants.CompressBit) != 0, err, ui);
    // When creation fails with error 17 and append was asked for, the file is opened for writing
    // at its end. err is cleared first so the 17 from create is not left behind for the caller.
    if (fileHandle == 0 && append && err.error == 17) {
      err.error = 0;
      return append(path, err, ui, stats);
    }
    // check throws FileNotFoundException or IOException for most errors. For 13, 136 or 0 it
    // returns normally, and null is returned so that MapRFileSystem can retry or decide.
    if (fileHandle == 0) {
      check(path, err);
      return null;
    }
    // Only the handle is known here; attrs is passed on to the native through inode.size().
    InodeAttributes attrs = new InodeAttributes();
    attrs.fileHandle = fileHandle;
    Inode inode = new Inode(this, path, attrs, ui);
    // Calls the native getAttrs on the new handle and throws if it reports a negative result. The
    // size itself is discarded, because a created stream starts at offset 0.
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
    // The stream's starting offset is the size reported by open, so appended bytes go after the
    // current end of the file.
    return new MapRFsOutStream(new Inode(this, path, attrs, ui), attrs.size, stats);
  }

  public MapRFsInStream open(String path, ErrorValue err, MapRUserInfo ui, Statistics stats)
      throws IOException {
    InodeAttributes attrs = open(clntPtr, path, OPEN_READ, err, ui);
    if (attrs == null) {
      check(path, err);
      return null;
    }
    // readBuffering is read now; a later setReadBuffering call does not change this stream.
    return new MapRFsInStream(new Inode(this, path, attrs, ui), readBuffering, stats);
  }

  public boolean truncate(String path, long newLength, ErrorValue err, MapRUserInfo ui) {
    // Success only when the native returns 0; any other result leaves the reason in err.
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
    // compress only adds CompressBit to the caller's mask; a mask that already carries the bit
    // compresses even when compress is false.
    int flags = compress ? mask | MapRConstants.CompressBit : mask;
    int error = mkdirs(clntPtr, path, mode, flags, createParent, chunkSize, err, false, true, ui);
    // The native may report the new directory's fid in err. It is dropped unless asked for, so
    // callers that pass needFid false always see err.fid as null.
    if (!needFid) {
      err.fid = null;
    }
    return error;
  }

  public MapRFileStatus getFileStatus(String path, boolean needSlashMapr, String scheme,
      String authority, ErrorValue err, MapRUserInfo ui) {
    JNIFileStatus status = getattr(clntPtr, path, true, null, err, ui);
    // A null status means the error is in err; it is passed on as null rather than thrown.
    return status == null ? null : toStatus(status, needSlashMapr, scheme, authority);
  }

  /**
   * The entries of a directory, named by path or, when path is one (cid.cinum.uniq), by fid.
   */
  public MapRFileStatus[] listStatus(String path, boolean showVols, boolean needSlashMapr,
      boolean showHidden, String scheme, String authority, ErrorValue err, MapRUserInfo ui) {
    // Exactly one of path and fid goes to the native, the other as null. For example
    // "2049.32.131224" is sent as the fid, while "/a/b" is sent as the path.
    boolean byFid = Fids.isFidString(path);
    return toStatuses(readdirplus(clntPtr, byFid ? null : path, true, false, false, byFid ? path : null, err, ui),
        needSlashMapr, scheme, authority);
  }

  /**
   * Up to count entries after cookie; the directory is named by its fid when cid is set, else by
   * path.
   */
  public MapRFileStatus[] listStatusLite(String path, int cid, int cinum, int uniq, int count,
      long cookie, boolean showHidden, String scheme, String authority, ErrorValue err,
      MapRUserInfo ui) {
    // needSlashMapr is fixed at false here, so lite listings never get the /mapr/cluster prefix.
    return toStatuses(readdirlite(clntPtr, path, cid, cinum, uniq, count, cookie, false, null, err, ui),
        false, scheme, authority);
  }

  private MapRFileStatus[] toStatuses(JNIFileStatus[] statuses, boolean needSlashMapr,
      String scheme, String authority) {
    // Passes on the native's null unchanged, so callers check for null and read the error from
    // err.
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
    // Changes the native's status in place. For example, with cluster "c1" and pathStr "/a/b", the
    // path becomes "/mapr/c1/a/b".
    if (needSlashMapr) {
      status.pathStr = "/mapr/" + clusterName + status.pathStr;
    }
    // Set on every call, including to null, so the converted status takes the caller's authority
    // or none.
    status.authority = authority;
    return MapRFileStatus.getStatus(status, scheme);
  }

  /**
   * The status of path with its per-file settings (compression, wire security, disk flush, audit).
   */
  public MapRFileStatus getStat(String path, ErrorValue err, MapRUserInfo ui) {
    JNIFileStatus status = getattr(clntPtr, path, true, null, err, ui);
    // Uses the fixed scheme "maprfs" with no authority and no /mapr prefix, whatever the caller's
    // file-system URI.
    return status == null ? null : toStatus(status, false, "maprfs", null);
  }

  public int setOwner(String path, String user, String group, ErrorValue err, MapRUserInfo ui) {
    // Only the names that are given are changed: user alone gives UserBit, and both give
    // UserBit|GroupBit. With neither, the mask is 0.
    int mask = (user != null ? MapRConstants.UserBit : 0) | (group != null ? MapRConstants.GroupBit : 0);
    return setattr(clntPtr, path, mask, user, group, 0, 0, 0, (short) 0, false, null, 0, false, false, false, err, ui);
  }

  /**
   * A time of -1 is left as it is.
   */
  public int setTimes(String path, long mtime, long atime, ErrorValue err, MapRUserInfo ui) {
    // For example, mtime -1 with atime 5000 sets only AtimeBit, so only the access time is
    // changed.
    int mask = (mtime != -1 ? MapRConstants.MtimeBit : 0) | (atime != -1 ? MapRConstants.AtimeBit : 0);
    return setattr(clntPtr, path, mask, null, null, mtime, atime, 0, (short) 0, false, null, 0, false, false, false, err, ui);
  }

  public int setPermission(String path, short mode, ErrorValue err, MapRUserInfo ui) {
    // The positional setattr arguments after the path are user, group, mtime, atime, mode, a
    // short, compression on, codec name, chunk size, wire security, audit and disk flush. Each
    // setter fills only the slot its mask bit names and leaves zeros, false and null elsewhere.
    return setattr(clntPtr, path, MapRConstants.ModeBit, null, null, 0, 0, mode, (short) 0, false, null, 0, false, false, false, err, ui);
  }

  /**
   * The codec is changed only when a name is given.
   */
  public int setCompression(String path, boolean on, String compName, ErrorValue err, MapRUserInfo ui) {
    // CompressBit is always in the mask, so on=false turns compression off. CompressorTypeBit is
    // added only with a codec name.
    int mask = MapRConstants.CompressBit | (compName != null ? MapRConstants.CompressorTypeBit : 0);
    return setattr(clntPtr, path, mask, null, null, 0, 0, 0, (short) 0, on, compName, 0, false, false, false, err, ui);
  }

  public int setChunkSize(String path, long chunkSize, ErrorValue err, MapRUserInfo ui) {
    return setattr(clntPtr, path, MapRConstants.ChunkSizeBit, null, null, 0, 0, 0, (short) 0, false, null, chunkSize, false, false, false, err, ui);
  }

  public int setWireSecurity(String path, boolean on, ErrorValue err, MapRUserInfo ui) {
    return setattr(clntPtr, path, MapRConstants.WireSecureBit, null, null, 0, 0, 0, (short) 0, false, null, 0, on, false, false, err, ui);
  }

  public int modifyAudit(String path, boolean on, ErrorValue err, MapRUserInfo ui) {
    return setattr(clntPtr, path, MapRConstants.AuditBit, null, null, 0, 0, 0, (short) 0, false, null, 0, false, on, false, err, ui);
  }

  public int setDiskFlush(String path, boolean on, ErrorValue err, MapRUserInfo ui) {
    return setattr(clntPtr, path, MapRConstants.DiskFlushBit, null, null, 0, 0, 0, (short) 0, false, null, 0, false, false, on, err, ui);
  }

  public int setXAttr(String path, String name, byte[] value, ErrorValue err, MapRUserInfo ui) {
    return setxattr(clntPtr, path, name, value, err, ui);
  }

  /**
   * null when the path has no attribute of that name (err.error is then set).
   */
  public byte[] getXAttr(String path, String name, ErrorValue err, MapRUserInfo ui) {
    return getxattr(clntPtr, path, name, err, ui);
  }

  /**
   * The native lists the names each followed by a NUL byte; null on an error.
   */
  public List<String> listXAttrs(String path, ErrorValue err, MapRUserInfo ui) {
    // The native returns null on an error, and that null is passed on unchanged.
    byte[] names = listxattr(clntPtr, path, err, ui);
    if (names == null) {
      return null;
    }
    List<String> result = new ArrayList<String>();
    // For example, bytes "a\0b\0" give ["a", "b"]. Empty pieces from a leading or doubled NUL are
    // dropped, and an empty array gives an empty list.
    for (String name : new String(names, StandardCharsets.UTF_8).split("\0")) {
      if (!name.isEmpty()) {
        result.add(name);
      }
    }
    return result;
  }

  public int removeXAttr(String path, String name, ErrorValue err, MapRUserInfo ui) {
    return removexattr(clntPtr, path, name, err, ui);
  }

  /**
   * Adds the path's entries to aces (the natives pass them as length-delimited FileACE messages)
   * and returns the error.
   */
  public int getAces(String path, ArrayList<FileACE> aces, FileAceMoreInfo moreInfo, ErrorValue err,
      MapRUserInfo ui, int serveridx) throws IOException {
    // serveridx goes to the native unchanged; setAces passes -1.
    byte[] bytes = getace(clntPtr, path, err, ui, serveridx);
    if (bytes != null) {
      ByteArrayInputStream in = new ByteArrayInputStream(bytes);
      // Protobuf's parseDelimitedFrom returns null once the stream is exhausted, which ends the
      // loop. Entries are appended to the caller's list, which is not cleared first.
      for (FileACE ace; (ace = FileACE.PARSER.parseDelimitedFrom(in)) != null; ) {
        aces.add(ace);
      }
    }
    // Returns err.error even when some entries were parsed, so callers check the result before
    // trusting the list.
    return err.error;
  }

  /**
   * The native replaces all of a path's entries, so to modify (isSet false) the entries of the
   * other access types are read first and kept.
   */
  public int setAces(String path, ArrayList<FileACE> aces, boolean isSet, int noinherit,
      int preservemodebits, String hintAceName, ErrorValue err, MapRUserInfo ui) throws IOException {
    ArrayList<FileACE> all = new ArrayList<FileACE>();
    if (!isSet) {
      // A read failure is returned before anything is written. err then holds the read error and
      // the path's entries stay unchanged.
      int error = getAces(path, all, null, err, ui, -1);
      if (error != 0) {
        return error;
      }
      // Removes every existing entry whose access type appears among the new ones. For example,
      // existing [read A, write B] with new [write C] becomes [read A, write C]; with isSet the
      // list is just the new entries.
      for (FileACE ace : aces) {
        for (int i = all.size() - 1; i >= 0; i--) {
          if (all.get(i).getAccessType() == ace.getAccessType()) {
            all.remove(i);
          }
        }
      }
    }
    all.addAll(aces);
    // Written as length-delimited messages, the same framing getAces parses. An empty list sends
    // an empty byte array, which removes every entry.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (FileACE ace : all) {
      ace.writeDelimitedTo(out);
    }
    return setace(clntPtr, path, out.toByteArray(), false, null, err, ui);
  }

  public int delAces(String path, ErrorValue err, MapRUserInfo ui) {
    return delace(clntPtr, path, err, ui);
  }

  public MapRFileCount getFileCount(String path, ErrorValue err, MapRUserInfo ui) {
    return fileCount(clntPtr, path, err, ui);
  }

  public JNIFileTierStatus tierOp(int op, String path, boolean verbose, boolean blocking, long shaHigh,
      long shaLow, long uniq, ErrorValue err, MapRUserInfo ui) {
    return tierOp(clntPtr, op, path, verbose, blocking, shaHigh, shaLow, uniq, err, ui);
  }

  public void createSymlink(String target, String link, boolean createParent, int mask, int mode,
      long chunkSize, ErrorValue err, MapRUserInfo ui) {
    createSymlink(clntPtr, target, link, createParent, mode, mask, chunkSize, err, ui);
  }

  public void createHardlink(String src, String dst, ErrorValue err, MapRUserInfo ui) {
    createHardlink(clntPtr, src, dst, err, ui);
  }

  /**
   * One location per chunk of the range.
   */
  public MapRBlockLocation[] getBlockLocations(String path, long start, long len, boolean usePrimaryFid,
      boolean needDiskBlocks, boolean fullBlockInfo, ErrorValue err) {
    JNIBlockLocation[] blocks = getBlockInfo(clntPtr, path, start, len, usePrimaryFid, needDiskBlocks,
        fullBlockInfo, err);
    if (blocks == null) {
      return null;
    }
    MapRBlockLocation[] result = new MapRBlockLocation[blocks.length];
    for (int i = 0; i < blocks.length; i++) {
      result[i] = new MapRBlockLocation(blocks[i].names, blocks[i].hosts, blocks[i].offset, blocks[i].length);
    }
    return result;
  }

  public FsStatus getStatus() {
    JNIFsStatus status = getStatus(clntPtr);
    // The native's capacity, used and remaining go to FsStatus in that order.
    return new FsStatus(status.capacity, status.used, status.remaining);
  }

  public int setOwnerFid(String fid, String user, String group, ErrorValue err, MapRUserInfo ui) {
    // Differs from setOwner only by adding FidNameBit, with the fid string passed where setOwner
    // passes a path.
    int mask = MapRConstants.FidNameBit | (user != null ? MapRConstants.UserBit : 0)
        | (group != null ? MapRConstants.GroupBit : 0);
    return setattr(clntPtr, fid, mask, user, group, 0, 0, 0, (short) 0, false, null, 0, false, false, false, err, ui);
  }

  /**
   * The pairs of a directory (named by path or fid) from start up to end, at most maxKeys of
   * them, as a serialized Fileserver.KvstoreScanResponse.
   */
  public byte[] scanKV(String path, byte[] start, byte[] end, int maxKeys, boolean fromGfsck, ErrorValue err) {
    return scanKV(clntPtr, path, start, end, maxKeys, fromGfsck, err);
  }

  public Fileserver.KvstoreScanResponse scanKVGivenFid(Common.FidMsg fid, Fileserver.KvStoreKey start,
      Fileserver.KvStoreKey end, ErrorValue err) throws IOException {
    // The fid is serialized; a null start or end key is passed to the native as null.
    byte[] resp = scankvgivenfid(clntPtr, fid.toByteArray(), start == null ? null : start.toByteArray(),
        end == null ? null : end.toByteArray(), err);
    // A null response means the error is in err. Otherwise the bytes are parsed, and malformed
    // bytes throw protobuf's InvalidProtocolBufferException, which is an IOException.
    return resp == null ? null : Fileserver.KvstoreScanResponse.parseFrom(resp);
  }

  public Fileserver.KvstoreLookupResponse lookupKV(String path, Fileserver.KvStoreKey key, ErrorValue err)
      throws IOException {
    byte[] resp = lookupkv(clntPtr, path, key.toByteArray(), err);
    return resp == null ? null : Fileserver.KvstoreLookupResponse.parseFrom(resp);
  }

  public int createVolLink(String volumeName, String path, boolean writable, boolean isHidden, MapRUserInfo ui) {
    return createVolLink(clntPtr, volumeName, path, writable, isHidden, ui);
  }

  public int deleteVolLink(String path, MapRUserInfo ui) {
    return deleteVolLink(clntPtr, path, ui);
  }

  /**
   * The mode bits are the flags of the native.
   */
  public int mountVolume(String volumeName, String mountPath, String user, MapRUserInfo ui, int mode) {
    // mode goes to the native as its flags, along with this client's cluster name.
    return mountVolume(clntPtr, clusterName, volumeName, mountPath, ui, mode);
  }

  /**
   * cid, cinum and uniq are the fid of the mount point's parent directory.
   */
  public int unmountVolume(String volumeName, String mountPath, String user, int cid, int cinum, int uniq,
      MapRUserInfo ui) {
    return unmountVolume(clntPtr, clusterName, volumeName, mountPath, cid, cinum, uniq, ui);
  }

  public String getVolumeName(int volId, MapRUserInfo ui, boolean useCache) {
    return getVolName(clntPtr, volId, ui, useCache);
  }

  /**
   * The path of the entry with this fid.
   */
  public String getMountPath(String user, int cid, int cinum, int uniq, MapRUserInfo ui, boolean useCache) {
    return getPathFromFid(clntPtr, clusterName, cid, cinum, uniq, ui, useCache);
  }

  public int createSnapshot(String volumeName, int volId, int rootCid, String snapshotName,
      boolean mirrorSnapshot, long expirationTime, String user, MapRUserInfo ui) {
    // The native takes the volume name last, after the expiration time, which is a different order
    // from this method's parameters.
    return createSnapshot(clntPtr, clusterName, volId, rootCid, snapshotName, mirrorSnapshot, expirationTime,
        volumeName, ui);
  }

  public String getServerForCid(int cid, ErrorValue err) {
    return getServerForCid(clntPtr, cid, err);
  }

  public byte[] getContainerInfo(int[] cids, ErrorValue err, MapRUserInfo ui) {
    return getContainerInfo(clntPtr, cids, err, ui);
  }

  public String getZkConnectString() {
    return getZkConnectString(clntPtr, false);
  }

  /**
   * The query-service settings, kept in the cluster's ZooKeeper.
   */
  public QueryServiceParam getQueryServiceParam() throws IOException, InterruptedException {
    // Each call connects a new watcher. finally closes it even when the read throws;
    // KeeperException is wrapped in IOException, while InterruptedException passes through.
    QueryServiceWatcher watcher = connected(new QueryServiceWatcher(zkConnectString()));
    try {
      return watcher.getQueryServiceParam();
    } catch (KeeperException e) {
      throw new IOException(e);
    } finally {
      watcher.close();
    }
  }

  public void setQueryServiceParam(QueryServiceParam qsp) throws IOException, InterruptedException {
    QueryServiceWatcher watcher = connected(new QueryServiceWatcher(zkConnectString()));
    try {
      // Same connect, wrap and close sequence as getQueryServiceParam, but it writes the settings.
      watcher.setQueryServiceParam(qsp);
    } catch (KeeperException e) {
      throw new IOException(e);
    } finally {
      watcher.close();
    }
  }

  public void clearQueryServiceParam() throws IOException, InterruptedException {
    QueryServiceWatcher watcher = connected(new QueryServiceWatcher(zkConnectString()));
    try {
      // Same sequence again, removing the stored settings.
      watcher.clearQueryServiceParam();
    } catch (KeeperException e) {
      throw new IOException(e);
    } finally {
      watcher.close();
    }
  }

  /**
   * The watcher, connected to the cluster's ZooKeeper.
   */
  private <T extends ServiceWatcher> T connected(T watcher) throws IOException {
    // connect() reporting false becomes an IOException naming the connect string, so callers never
    // get a watcher that failed to connect.
    if (!watcher.connect()) {
      throw new IOException("Could not connect to ZooKeeper " + watcher.getZKString());
    }
    return watcher;
  }

  private String zkConnectString() throws IOException {
    String zk = getZkConnectString();
    // The native gives null when it has no ZooKeeper string, and that is turned into an
    // IOException naming the cluster.
    if (zk == null) {
      throw new IOException("No ZooKeeper for cluster " + clusterName);
    }
    return zk;
  }

  /**
   * The job trackers of the cluster: the children (host:port) of JOBTRACKER_PATH in its ZooKeeper.
   */
  public InetSocketAddress[] getJobTrackerAddrs() throws IOException {
    ServiceWatcher watcher = connected(new ServiceWatcher(zkConnectString()));
    try {
      // Each child name is parsed by Hadoop's NetUtils.createSocketAddr. For example, "host1:9001"
      // becomes host1 port 9001, and no children give an empty array.
      List<String> trackers = watcher.getChildren(JOBTRACKER_PATH);
      InetSocketAddress[] addrs = new InetSocketAddress[trackers.size()];
      for (int i = 0; i < addrs.length; i++) {
        addrs[i] = NetUtils.createSocketAddr(trackers.get(i));
      }
      return addrs;
    } catch (KeeperException | InterruptedException e) {
      throw new IOException(e);
    } finally {
      watcher.close();
    }
  }

  public MapRFsOutStream createFid(String parentFid, String name, int mask, int mode, long chunkSize,
      MapRUserInfo ui, Statistics stats) throws IOException {
    ErrorValue err = new ErrorValue();
    // The name used in error messages and for the Inode is parentFid + "/" + name. As in create,
    // the native takes mode before mask.
    return outStream(parentFid + "/" + name, createFid(clntPtr, parentFid, name, mode, mask, chunkSize, err, ui),
        err, ui, stats);
  }

  public MapRFsOutStream createFid(String parentFid, String name, int mask, int mode, long chunkSize,
      boolean overwrite, MapRUserInfo ui, Statistics stats) throws IOException {
    ErrorValue err = new ErrorValue();
    // The overwrite form calls createFid2, the only native of the two that takes overwrite.
    return outStream(parentFid + "/" + name,
        createFid2(clntPtr, parentFid, name, mode, mask, chunkSize, overwrite, err, ui), err, ui, stats);
  }

  private MapRFsOutStream outStream(String name, long fileHandle, ErrorValue err, MapRUserInfo ui,
      Statistics stats) throws IOException {
    // Unlike create, this never returns null. check throws for most errors, and for 13, 136 or a
    // zero error this line throws a generic IOException with the errno text.
    if (fileHandle == 0) {
      check(name, err);
      throw new IOException("Error: " + Errno.toString(Math.abs(err.error)) + ", file: " + name);
    }
    InodeAttributes attrs = new InodeAttributes();
    attrs.fileHandle = fileHandle;
    Inode inode = new Inode(this, name, attrs, ui);
    // Same handle-only attrs and native getAttrs check as in create; the stream starts at offset
    // 0.
    inode.size();
    return new MapRFsOutStream(inode, 0, stats);
  }

  /**
   * The file name under the directory parentFid.
   */
  public MapRFsInStream openFid(String parentFid, String name, long[] ips, MapRUserInfo ui, Statistics stats)
      throws IOException {
    ErrorValue err = new ErrorValue();
    return inStream(parentFid + "/" + name, openFid(clntPtr, parentFid, name, ips, err, ui), err, ui, stats);
  }

  /**
   * The file with this fid.
   */
  public MapRFsInStream openFid(String fid, long[] ips, long chunkSize, long fileSize, MapRUserInfo ui,
      Statistics stats) throws IOException {
    ErrorValue err = new ErrorValue();
    // Passes the caller's chunk size and a flags value of 0, so no read-ahead hint applies.
    return inStream(fid, openFidWithParams(clntPtr, fid, ips, chunkSize, 0, err, ui), err, ui, stats);
  }

  /**
   * The file name under the directory pfid names, or pfid's own file when name is null; the
   * read-ahead hint goes to the native as its flags.
   */
  public MapRFsInStream openFid2(PathId pfid, String name, int readAheadBytesHint, MapRUserInfo ui,
      Statistics stats) throws IOException {
    ErrorValue err = new ErrorValue();
    // With a name, the open goes through the parent-and-name form, which takes no read-ahead hint,
    // so readAheadBytesHint applies only when name is null.
    if (name != null) {
      return openFid(pfid.getFid(), name, pfid.getIPs(), ui, stats);
    }
    return inStream(pfid.getFid(), openFidWithParams(clntPtr, pfid.getFid(), pfid.getIPs(), 0,
        readAheadBytesHint, err, ui), err, ui, stats);
  }

  private MapRFsInStream inStream(String name, InodeAttributes attrs, ErrorValue err, MapRUserInfo ui,
      Statistics stats) throws IOException {
    // Same failure rule as outStream: an error is always thrown, never returned as null.
    if (attrs == null) {
      check(name, err);
      throw new IOException("Error: " + Errno.toString(Math.abs(err.error)) + ", file: " + name);
    }
    return new MapRFsInStream(new Inode(this, name, attrs, ui), readBuffering, stats);
  }

  public int deleteFid(String parentFid, String name, MapRUserInfo ui) {
    // The fresh ErrorValue is discarded, so the only report of failure is the returned code.
    return removeFid(clntPtr, parentFid, name, new ErrorValue(), ui);
  }

  /**
   * The new directory's fid, or null.
   */
  public String mkdirsFid(String parentFid, String name, int mask, int mode, boolean createParent,
      long chunkSize, MapRUserInfo ui) {
    // Errors set in the fresh ErrorValue are discarded; a null return is the only sign of failure.
    return mkdirsFid(clntPtr, parentFid, name, mode, mask, createParent, chunkSize, new ErrorValue(), ui);
  }

  /**
   * The downstreams of a table that listTableDownstreams lists.
   */
  public enum TableDownstreamType {
    /**
     * Indexes sets the native's recursive flag in listTableDownstreams; Replica clears it.
     */
    Indexes, Replica
  }

  /**
   * The open table, or null when err is set. The handle the native gives is kept as the inode's
   * file handle.
   */
  public Inode openTable(String path, ErrorValue err, MapRHTable htable, MapRUserInfo ui) {
    return table(path, opentable(clntPtr, path, err, ui), ui);
  }

  public Inode openTableWithFid(String fid, ErrorValue err, MapRHTable htable, MapRUserInfo ui) {
    return table(fid, opentablewithfid(clntPtr, fid, err, ui), ui);
  }

  private Inode table(String path, long handle, MapRUserInfo ui) {
    // A 0 handle means the open failed, with the reason left in the caller's err.
    if (handle == 0) {
      return null;
    }
    InodeAttributes attrs = new InodeAttributes();
    // Only the file handle is set, so the other attributes of this Inode stay at their defaults.
    attrs.fileHandle = handle;
    return new Inode(this, path, attrs, ui);
  }

  /**
   * Attributes and access-control entries go to the native serialised, the mode as its flags. The
   * server that holds the table is returned only when needServerInfo is set.
   */
  public String createTable(String path, String user, Dbserver.TableAttr attr,
      Dbserver.TableAces aces, int mode, byte[][] splitKeys, boolean needServerInfo,
      int auditValue, ErrorValue err, MapRUserInfo ui) {
    // A null attr or aces goes to the native as null, null splitKeys as a count of 0, and the JSON
    // flag is true only when attr is present and says so.
    String server = createtable(clntPtr, path, user, bytes(attr), bytes(aces),
        splitKeys == null ? 0 : splitKeys.length, splitKeys, attr != null && attr.getJson(), mode,
        err, ui);
    // The native's server string is computed either way, but it is returned only when
    // needServerInfo is set.
    return needServerInfo ? server : null;
  }

  public Dbserver.TabletLookupResponse getTablets(String path, byte[] startKey, byte[] endKey,
      boolean needSpaceUsage, boolean prefetchTabletMap, ErrorValue err, MapRUserInfo ui)
      throws IOException {
    // A null answer is returned as null with the error in err; otherwise the TabletLookupResponse
    // is parsed.
    return parse(Dbserver.TabletLookupResponse.PARSER,
        gettablets(clntPtr, path, startKey, endKey, needSpaceUsage, prefetchTabletMap, err, ui));
  }

  public Dbserver.TabletLookupResponse getTabletsWithFid(String fid, byte[] startKey,
      byte[] endKey, boolean needSpaceUsage, boolean prefetchTabletMap, ErrorValue err,
      MapRUserInfo ui) throws IOException {
    return parse(Dbserver.TabletLookupResponse.PARSER,
        gettabletswithfid(clntPtr, fid, startKey, endKey, needSpaceUsage, prefetchTabletMap, err, ui));
  }

  public void createColumnFamily(String path, String family, Dbserver.ColumnFamilyAttr attr,
      ErrorValue err, MapRUserInfo ui) {
    createcolumnfamily(clntPtr, path, family, bytes(attr), err, ui);
  }

  public void modifyColumnFamily(String path, String family, Dbserver.ColumnFamilyAttr attr,
      ErrorValue err, MapRUserInfo ui) {
    modifycolumnfamily(clntPtr, path, family, bytes(attr), err, ui);
  }

  public void deleteColumnFamily(String path, String family, ErrorValue err, MapRUserInfo ui) {
    deletecolumnfamily(clntPtr, path, family, err, ui);
  }

  /**
   * The native answers the families as length-delimited messages, one after another.
   */
  public List<Dbserver.ColumnFamilyAttr> listColumnFamily(String path, boolean wantAces,
      boolean useCached, ErrorValue err, MapRUserInfo ui) throws IOException {
    // Read with the same delimited loop as getAces: empty bytes give an empty list, and null is
    // passed on.
    byte[] bytes = listcolumnfamily(clntPtr, path, wantAces, useCached, err, ui);
    if (bytes == null) {
      return null;
    }
    List<Dbserver.ColumnFamilyAttr> families = new ArrayList<Dbserver.ColumnFamilyAttr>();
    InputStream in = new ByteArrayInputStream(bytes);
    for (Dbserver.ColumnFamilyAttr family; (family = Dbserver.ColumnFamilyAttr.PARSER.parseDelimitedFrom(in)) != null; ) {
      families.add(family);
    }
    return families;
  }

  public void modifyTableAttr(String path, Dbserver.TableAttr attr, Dbserver.TableAces aces,
      boolean newuuid, ErrorValue err, MapRUserInfo ui) {
    modifytableattr(clntPtr, path, bytes(attr), bytes(aces), newuuid, err, ui);
  }

  public Dbserver.OpenBasicAttrs getTableBasicAttrs(String path, ErrorValue err, MapRUserInfo ui)
      throws IOException {
    return parse(Dbserver.OpenBasicAttrs.PARSER, gettablebasicattrs(clntPtr, path, err, ui));
  }

  public TableProperties getTableProperties(String path, ErrorValue err, MapRUserInfo ui)
      throws IOException {
    // A null or unparsed answer yields null instead of an empty TableProperties.
    Dbserver.TableAttr attr = parse(Dbserver.TableAttr.PARSER, gettableattr(clntPtr, path, err, ui));
    return attr == null ? null : new TableProperties(attr);
  }

  public void splitTableRegion(String fid, boolean ignoreRegionTooSmallError, ErrorValue err) {
    splittableregion(clntPtr, fid, ignoreRegionTooSmallError, err);
  }

  public void packTableRegion(String fid, int ctype, ErrorValue err) {
    packtableregion(clntPtr, fid, ctype, err);
  }

  public void mergeTableRegion(String fid, ErrorValue err) {
    mergetableregion(clntPtr, fid, err);
  }

  public Dbserver.TabletStatResponse getTabletStat(Common.FidMsg fid, ErrorValue err)
      throws IOException {
    // The fid message is turned into its string form, because the native takes a fid string.
    return parse(Dbserver.TabletStatResponse.PARSER, tabletstat(clntPtr, Fids.fidToString(fid), err));
  }

  public Dbserver.TableBasicStats getTableStats(String path, String indexFid, ErrorValue err,
      MapRUserInfo ui) throws IOException {
    return parse(Dbserver.TableBasicStats.PARSER, gettablestats(clntPtr, path, indexFid, err, ui));
  }

  public Dbserver.TableBasicStats getScanRangeStats(String path, String indexFid, byte[] startKey,
      byte[] endKey, ErrorValue err, MapRUserInfo ui) throws IOException {
    return parse(Dbserver.TableBasicStats.PARSER,
        getscanrangestats(clntPtr, path, indexFid, startKey, endKey, err, ui));
  }

  /**
   * On failure the result is the ordinal of the ChangelogInfo, SIInfo or DirectCopyInfo that
   * tells why, by the kind of the replica.
   */
  public int addTableReplica(String path, Dbserver.TableReplicaDesc desc,
      Dbserver.TableReplAutoSetupInfo ainfo, ErrorValue err, MapRUserInfo ui) {
    return addtablereplica(clntPtr, path, bytes(desc), bytes(ainfo), err, ui);
  }

  public void editTableReplica(String path, String clusterName, String replicaPath,
      String topicName, boolean allowAllCfs, Dbserver.TableReplicaDesc desc, ErrorValue err,
      MapRUserInfo ui) {
    edittablereplica(clntPtr, path, clusterName, replicaPath, topicName, allowAllCfs, bytes(desc),
        err, ui);
  }

  public void removeTableReplica(String path, Dbserver.TableReplicaDesc desc, ErrorValue err,
      MapRUserInfo ui) {
    removetablereplica(clntPtr, path, bytes(desc), err, ui);
  }

  /**
   * The native lists replicas and changelogs, or the indexes when its recursive flag is set.
   */
  public Dbserver.TableReplicaListResponse listTableDownstreams(String path, boolean wantStats,
      boolean skipFieldsReadPermCheck, boolean refreshNow, TableDownstreamType type,
      boolean getCompactInfo, ErrorValue err, MapRUserInfo ui) throws IOException {
    // Both kinds use the same native; only the recursive flag differs.
    return parse(Dbserver.TableReplicaListResponse.PARSER,
        listtablereplicas(clntPtr, path, wantStats, skipFieldsReadPermCheck, refreshNow,
            type == TableDownstreamType.Indexes, getCompactInfo, err, ui));
  }

  public void addTableUpstream(String path, Dbserver.TableUpstreamDesc desc, ErrorValue err,
      MapRUserInfo ui) {
    addtableupstream(clntPtr, path, bytes(desc), err, ui);
  }

  public Dbserver.TableUpstreamListResponse listTableUpstreams(String path, ErrorValue err,
      MapRUserInfo ui) throws IOException {
    return parse(Dbserver.TableUpstreamListResponse.PARSER, listtableupstreams(clntPtr, path, err, ui));
  }

  public void removeTableUpstream(String path, Dbserver.TableUpstreamDesc desc, ErrorValue err,
      MapRUserInfo ui) {
    removetableupstream(clntPtr, path, bytes(desc), err, ui);
  }

  public IPPort[] getGatewayIps(String file, String dstCluster, boolean skipCache,
      GatewaySource source, ErrorValue err, MapRUserInfo ui) {
    return getGatewayIps(clntPtr, file, dstCluster, skipCache, source, err, ui);
  }

  private static byte[] bytes(MessageLite message) {
    // Lets optional messages reach the natives as null instead of as empty bytes.
    return message == null ? null : message.toByteArray();
  }

  /**
   * The message in bytes, or null when the native answered none (its error is set then).
   */
  private static <T> T parse(Parser<T> parser, byte[] bytes) throws IOException {
    // Malformed bytes throw the parser's IOException.
    return bytes == null ? null : parser.parseFrom(bytes);
  }

  /**
   * 13 and 136 are left to the caller; any other error is thrown.
   */
  private static void check(String path, ErrorValue err) throws IOException {
    // abs lets both negative and positive errno forms match; for example, -ENOENT and ENOENT both
    // throw FileNotFoundException.
    int error = Math.abs(err.error);
    if (error == Errno.ENOENT) {
      throw new FileNotFoundException(path);
    }
    // Returns normally for 13, 136 and also for 0, which is why the callers decide what to do
    // next.
    if (error != Errno.EACCES && error != 136) {
      throw new IOException("Error: " + Errno.toString(error) + "(" + error + "), file: " + path);
    }
  }
}
