package com.galvitor.fs;
import com.galvitor.fs.beans.QueryServiceParam;
import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.IOExceptionWithErrorCode;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Dbserver;
import com.galvitor.fs.util.Fids;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.net.NetUtils;

/*****************************************************************************
 * Implements the Hadoop FS interfaces to allow applications to store
 * files in MapR.
 ****************************************************************************/

public class MapRFileSystem extends FileSystem implements MapRConstants {

  private static final Log LOG;
  private static final Pattern FID_SPLITTER;
  private static ClusterConf clusterConf;

  /**
   * Holds the per-cluster client returned by lookupClient.
   */
  private class ClusterData {
    public MapRClientImpl client;

    public ClusterData(MapRClientImpl client) {
      this.client = client;
    }
  }

  // cached cluster name for the local cluster.
  private String clusterName = null;
  private com.galvitor.fs.jni.MapRUserInfo userInfo = null;
  public static final String[] emptyStringArray;

  /**
   * Returns 0 both when the status is null and when the lookup throws, so 0 cannot be told apart
   * from a failure.
   */
  public int getCidFromPath(Path path) {
    MapRFileStatus fsStatus;
    int cid = 0;
    try {
      fsStatus = getMapRFileStatus(path);
      if (null == fsStatus) {
        LOG.error("getCidFromPath getMapRFileStatus returned null.");
        return 0;
      }
      cid = fsStatus.getCid();
    } catch (IOException e) {
      LOG.error("getCidFromPath getMapRFileStatus threw exception. msg: " + e.getLocalizedMessage());
    }
    LOG.info("getCidFromPath name space cid: " + cid);
    return cid;
  }

  public int mountVolume(String cluster, String volName, String mountPath, String username) {
    ClusterConf.ClusterEntry centry;
    // mountPath must be non-null and non-empty. This check runs outside the try, so an empty
    // string throws from charAt instead of returning -1.
    if (mountPath.charAt(0) != '/') {
      LOG.error("mountVolume: mount path " + mountPath + " is not absolute");
      return -1;
    }

    // A null or empty cluster means the local cluster. Every failure inside the try, including a
    // missing client, is reported only as -1.
    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      int mode = MapRClientImpl.getModeBits(FsPermission.getDefault(), getConf());
      ClusterData clusterData = lookupClient(centry);
      return clusterData.client.mountVolume(volName, mountPath, username, userInfo, mode);
    } catch (Exception e) {
      return -1;
    }
  }

  public int unmountVolume(String cluster, String volName, String mountPath, String username, int pCid, int pCinum,
                           int pUniq) {
    ClusterConf.ClusterEntry centry;
    // Same preconditions as mountVolume: an absolute, non-empty path, and -1 for any failure after
    // this check.
    if (mountPath.charAt(0) != '/') {
      LOG.error("unmountVolume: mount path " + mountPath + " is not absolute");
      return -1;
    }
    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      ClusterData clusterData = lookupClient(centry);
      return clusterData.client.unmountVolume(volName, mountPath, username, pCid, pCinum, pUniq, userInfo);
    } catch (Exception e) {
      return -1;
    }
  }

  public String getVolumeName(int volId) throws IOException {
    ClusterConf.ClusterEntry centry;
    ClusterData clusterData;
    String volumeName = null;

    // The IOExceptions thrown here are caught below, so callers only ever see null on failure,
    // never an exception.
    try {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
      clusterData = lookupClient(centry);

      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for cluster " + clusterName);
      }

      volumeName = clusterData.client.getVolumeName(volId, userInfo,false);
      if (volumeName == null) {
        throw new IOException("Failed to get VolumeName for volid: " + volId);
      }

      return volumeName;
    } catch (Exception e) {
      LOG.error("Exception in getVolumeName ", e);
      return null;
    }
  }

  public String getVolumeNameCached(int volId) throws IOException {
    ClusterConf.ClusterEntry centry;
    ClusterData clusterData;
    String volumeName = null;

    // Identical to getVolumeName except that the client may answer from its cache.
    try {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
      clusterData = lookupClient(centry);

      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for cluster " + clusterName);
      }

      volumeName = clusterData.client.getVolumeName(volId, userInfo, true);
      if (volumeName == null) {
        throw new IOException("Failed to get VolumeName for volid: " + volId);
      }

      return volumeName;
    } catch (Exception e) {
      LOG.error("Exception in getVolumeName ", e);
      return null;
    }
  }

  public String getMountPathFid(String fidStr) throws IOException {
    // The fid must split into exactly three integers, passed in order as cid, cinum and uniq. A
    // non-numeric part is rethrown as the same format error.
    String[] fidTriple = FID_SPLITTER.split(fidStr);
    if (fidTriple.length != 3) {
      throw new IOException(fidStr + ": Invalid fid format");
    }
    try {
      int[] fidInts = { Integer.valueOf(fidTriple[0]), Integer.valueOf(fidTriple[1]),
          Integer.valueOf(fidTriple[2]) };

      // Passing false requests an uncached lookup; getMountPathFidCached differs only by passing
      // true.
      return getMountPath(null, userInfo.getUserName(), fidInts[0], fidInts[1], fidInts[2],false);
    } catch (NumberFormatException exception) {
      throw new IOException(fidStr + ": Invalid fid format", exception);
    }
  }

  public String getMountPathFidCached(String fidStr) throws IOException {
    String[] fidTriple = FID_SPLITTER.split(fidStr);
    if (fidTriple.length != 3) {
      throw new IOException(fidStr + ": Invalid fid format");
    }
    try {
      int[] fidInts = { Integer.valueOf(fidTriple[0]), Integer.valueOf(fidTriple[1]),
          Integer.valueOf(fidTriple[2]) };

      return getMountPath(null, userInfo.getUserName(), fidInts[0], fidInts[1], fidInts[2], true);
    } catch (NumberFormatException exception) {
      throw new IOException(fidStr + ": Invalid fid format", exception);
    }
  }

  /**
   * A null or empty cluster means the local cluster. Any failure is logged and returned as null.
   */
  public String getMountPath(String cluster, String username, int pCid, int pCinum, int pUniq, boolean useCache) {
    ClusterConf.ClusterEntry centry;
    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      ClusterData clusterData = lookupClient(centry);
      return clusterData.client.getMountPath(username, pCid, pCinum, pUniq, userInfo, useCache);
    } catch (Exception e) {
      LOG.error("Exception in getNewMountPath", e);
      return null;
    }
  }

  /**
   * Same as the overload above with useCache false.
   */
  public String getMountPath(String cluster, String username, int pCid, int pCinum, int pUniq) {
    ClusterConf.ClusterEntry centry;
    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      ClusterData clusterData = lookupClient(centry);
      return clusterData.client.getMountPath(username, pCid, pCinum, pUniq, userInfo, false);
    } catch (Exception e) {
      LOG.error("Exception in getNewMountPath", e);
      return null;
    }
  }

  public int createSnapshot(String cluster, String volumeName, int volId, int rootCid, String snapshotName,
                            boolean mirrorSnapshot, long expirationTime, String username) {
    ClusterConf.ClusterEntry centry;
    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      ClusterData clusterData = lookupClient(centry);

      // A missing client is reported as -1, just like any exception.
      if (null == clusterData)
        return -1;

      return clusterData.client.createSnapshot(volumeName, volId, rootCid, snapshotName, mirrorSnapshot, expirationTime,
                                               username, userInfo);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Uses the cached local cluster name.
   */
  public QueryServiceParam getQueryServiceParam() throws IOException, InterruptedException {
    return getQueryServiceParam(clusterName);
  }
  
  public QueryServiceParam getQueryServiceParam(String clusterName) throws IOException, InterruptedException {
    
    ClusterConf.ClusterEntry centry = clusterConf.getClusterEntryByName(this, clusterName);
    // An unknown cluster name raises ClusterNotFoundException instead of returning null.
    if (null == centry) {
      throw new ClusterNotFoundException(clusterName);
    }
    
    ClusterData clusterData = lookupClient(centry);
    return clusterData.client.getQueryServiceParam();
  }
  
  public void setQueryServiceParam(QueryServiceParam qsp) throws IOException, InterruptedException {
    setQueryServiceParam(clusterName, qsp);
    return;
  }
  
  public void setQueryServiceParam(String clusterName, QueryServiceParam qsp) 
      throws IOException, InterruptedException {
    ClusterConf.ClusterEntry centry = clusterConf.getClusterEntryByName(this, clusterName);
    if (null == centry) {
      throw new ClusterNotFoundException(clusterName);
    }
    
    ClusterData clusterData = lookupClient(centry);
    clusterData.client.setQueryServiceParam(qsp);
  }
  
  public void clearQueryServiceParam() throws IOException, InterruptedException {
    clearQueryServiceParam(clusterName);
    return;
  }

  public void clearQueryServiceParam(String clusterName) throws IOException, InterruptedException {
    ClusterConf.ClusterEntry centry = clusterConf.getClusterEntryByName(this, clusterName);
    if (null == centry) {
      throw new ClusterNotFoundException(clusterName);
    }
    
    ClusterData clusterData = lookupClient(centry);
    clusterData.client.clearQueryServiceParam();
  }
  
  /**
   * Returns null on any failure, so getZkConnectString never actually throws.
   */
  private String getZkConnectStringInternal(String cName) {
    try {
      ClusterConf.ClusterEntry centry = clusterConf.getClusterEntryByName(this, cName);

      ClusterData clusterData = lookupClient(centry);
      if (clusterData == null)
        return null;
      return clusterData.client.getZkConnectString();
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public String getZkConnectString() throws IOException {
    return getZkConnectStringInternal(clusterName);
  }

  private Object getMapRClient(String uri) throws IOException {
    String cName;
    if (!uri.startsWith("maprfs:///")) {
      throw new IOException("Invalid prefix in " + uri +
          " expecting " + "maprfs:///");
    }

    uri = uri.replaceFirst("maprfs:///", "");
    if (uri.isEmpty()) {
      cName = clusterName;
    } else {
      // matches() tests the whole string, so this rejects "mapr" followed only by slashes
      // ("mapr/", "mapr//"), which names no cluster.
      if (uri.matches("mapr/+")) {
        throw new IOException("Invalid cluster path in " + uri +
            " expecting " + "maprfs:///");
      }

      uri = uri.replaceFirst("mapr/", "");
      // remove multiple slashes at the end of cluster name
      uri = uri.replaceAll("/+$", "");
      cName = uri;
    }

    try {
      ClusterConf.ClusterEntry centry =
          clusterConf.getClusterEntryByName(this, cName);

      // Any lookup failure, including an unknown cluster, yields null rather than an exception.
      return lookupClient(centry).client;
    } catch (Exception e) {
      return null;
    }
  }

  public InetSocketAddress[] getJobTrackerAddrs(Configuration conf) throws IOException {
    // With no configuration, the job trackers come from the local cluster's client.
    if (conf == null) {
      ClusterConf.ClusterEntry centry = null;
      centry = this.clusterConf.getClusterEntryByName(this, clusterName);
      ClusterData clusterData = lookupClient(centry);
      if (clusterData != null)
        return clusterData.client.getJobTrackerAddrs();
      else
        throw new IOException("Invalid Configuration");
    }

    String jobTrackerStr = conf.get("mapred.job.tracker", "maprdummy").trim();

    URI jobTrackerUri = null;
    try {
      // A value that cannot be parsed as a URI falls back to the plain comma-separated address
      // list.
      jobTrackerUri = new URI(jobTrackerStr);
    } catch (Exception e) {
      // use other scheme in mapred.job.tracker, switch to non maprfs path
      return getAddrsFromConf(conf);
    }
    // A maprfs URI names a cluster, whose client supplies the addresses. Any other scheme, or
    // none, uses the configured address list.
    if ("maprfs".equals(jobTrackerUri.getScheme())) {

      MapRClientImpl client = (MapRClientImpl) getMapRClient(jobTrackerStr);
      if (client != null) {
        return client.getJobTrackerAddrs();
      }

      throw new IOException("Failed to get cluster information for " + jobTrackerStr);
    }

    return getAddrsFromConf(conf);

  }

  private InetSocketAddress[] getAddrsFromConf(Configuration conf) {
    // mapred.job.tracker holds a comma-separated list of host:port addresses
    String[] jobTrackerStrs = getTrimmedStrings(conf.get("mapred.job.tracker",
                                                         "maprdummy"));
    InetSocketAddress[] jobTrackerAddrs = new InetSocketAddress[jobTrackerStrs.length];
    for (int i =0; i < jobTrackerStrs.length; i++) {
      jobTrackerAddrs[i] = NetUtils.createSocketAddr(jobTrackerStrs[i]);
    }
    return jobTrackerAddrs;
  }

  public static ClusterConf getClusterConf() {
    return clusterConf;
  }

  public static String[] getTrimmedStrings(String str){
  // Null, empty or all-blank input returns the shared zero-length array.
  if (null == str || "".equals(str.trim()))
    return emptyStringArray;

  // Splits on commas and eats surrounding whitespace: " a:1 , b:2 " gives ["a:1", "b:2"]. Trailing
  // empty fields are dropped by String.split, but a leading comma yields an empty first element.
  return str.trim().split("\\s*,\\s*");
  }

  public static String fidToString(Common.FidMsg fid) {
    return Fids.fidToString(fid);
  }

  public static boolean isFidString(String fid) {
    return Fids.isFidString(fid);
  }

  public static void validateFid(String fid) throws IOException {
    Fids.validateFid(fid);
  }

  public Inode openTable(Path tableURI, MapRHTable htable) throws IOException {
    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    String tableName = getName(tableURI);
    Inode table;

    do {
      clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create mapr client for " + tableURI);
      }
      initError(err);
      table = clusterData.client.openTable(tableName, err, htable, userInfo);
      if (err.error < 0) err.error = -err.error;
      // Same redirect rule as createTable: follow the trailpath for at most 8 hops. The result is
      // returned without checking the final error code, so callers must handle whatever the client
      // returned.
      if (err.error == 136) {
        tableURI = new Path(err.trailpath);
        clusterCount++;
      }
    } while (err.error == 136 && clusterCount < 8);

    return table;
  }

  public Inode openTableWithFid(Path priTableURI, String indexFid, MapRHTable htable) throws IOException {

    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    Inode table;

    do {
      clusterData = lookupClient(priTableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create mapr client for " + priTableURI);
      }
      initError(err);
      table = clusterData.client.openTableWithFid(indexFid, err, htable, userInfo);
      if (err.error < 0) err.error = -err.error;
      // Only the path used to pick a client follows the redirect; indexFid is sent unchanged on
      // every attempt.
      if (err.error == 136) {
        priTableURI = new Path(err.trailpath);
        clusterCount++;
      }
    } while (err.error == 136 && clusterCount < 8);

    return table;

  }

  public String createTable(Path tableURI, String user,
                            Dbserver.TableAttr attr,
                            Dbserver.TableAces aces,
                            byte[][] splitKeys,
                            boolean needServerInfo,
                            int auditValue) throws IOException {

    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    String tableName = getName(tableURI);
    String server = null;
    // The mode is derived once from the default permission and the configuration, and reused on
    // every redirect.
    int mode = MapRClientImpl.getModeBits(FsPermission.getDefault(), getConf());
    do {
      clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + tableName);
      }

      // Reset before every attempt so a code left over from an earlier hop cannot decide this
      // round.
      initError(err);
      server = clusterData.client.createTable(tableName, user, attr, aces, mode, splitKeys, needServerInfo, auditValue, err, userInfo);
      // Codes may come back negated. Folding them to positive lets the checks below use a single
      // value each.
      if (err.error < 0) err.error = -err.error;
      // Error 136 comes back with a trailpath naming where the table really lives, so the loop
      // resolves a client for that path and retries. The name is re-derived so the next call and
      // any error text use the redirected table. After 8 hops the loop stops and whatever code
      // remains is reported below.
      if (err.error == 136) {
        tableURI = new Path(err.trailpath);
        tableName = getName(tableURI);
        clusterCount++;
        // In a do-while, continue jumps to the loop condition, so the hop limit of 8 still
        // applies.
        continue;
      } else if (err.error == 38 && attr != null) {
        if (attr.getIsMarlinTable()) {
          throw new IOExceptionWithErrorCode("Failed to create stream: " + tableName
                                             + " , Error: Operation not permitted, verify that the cluster has an M3 license or an Enterprise license with Streams module enabled. "
                                             + "If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.", err.error);
        } else {
          throw new IOExceptionWithErrorCode("Failed to create table: " + tableName
                                             + " , Error: Operation not permitted, verify that the cluster has an M3 license or an Enterprise license with Database module enabled. "
                                             + "If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.", err.error);
        }
      }
    } while (err.error == 136 && clusterCount < 8);

    if (err.error != 0) {
      throw new IOExceptionWithErrorCode("Failed to create table: " + tableName
                                         + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")", err.error);
    }
    return server;
  }

  public void createTable(Path tableURI, String user,
                          Dbserver.TableAttr attr,
                          AceHelper.DBPermission dbperm, int auditValue) throws IOException {
    // No split keys and no server info are requested; the permission object is converted to table
    // ACEs.
    createTable(tableURI, user, attr, AceHelper.getTablePermission(dbperm), (byte[][]) null, false, auditValue);
  }

  public void createTable(Path tableURI, String user) throws IOException {
    createTable(tableURI, user,
                Dbserver.TableAttr.getDefaultInstance(),
                Dbserver.TableAces.getDefaultInstance(),
                (byte[][]) null, false, -1);

  }

  /**
   * With no user given, null is passed and -1 is used as the audit value.
   */
  public void createTable(Path tableURI) throws IOException {
    createTable(tableURI, null,
                Dbserver.TableAttr.getDefaultInstance(),
                Dbserver.TableAces.getDefaultInstance(),
                (byte[][]) null, false, -1);
  }

  public void createTable(Path tableURI, String user, byte[][] splitKeys) throws IOException {
    createTable(tableURI, user,
                Dbserver.TableAttr.getDefaultInstance(),
                Dbserver.TableAces.getDefaultInstance(),
                splitKeys, false, -1);
  }

  public void createTable(Path tableURI, byte[][] splitKeys, boolean isBulkLoad, boolean isJson) throws IOException {
    Dbserver.TableAttr ta = Dbserver.TableAttr.getDefaultInstance();
    // Protobuf messages are immutable, so each setter goes through a fresh builder and the result
    // replaces ta.
    ta = ta.toBuilder().setBulkLoad(isBulkLoad).build();
    ta = ta.toBuilder().setJson(isJson).build();

    createTable(tableURI, null, ta, Dbserver.TableAces.getDefaultInstance(), splitKeys, false, -1);
  }

  public void createTable(Path tableURI, byte[][] splitKeys, boolean isBulkLoad, boolean isJson, boolean insertOrder) throws IOException {
    // Insertion order is only accepted on JSON tables; the check runs before any attributes are
    // built.
    if (!isJson && insertOrder) {
      throw new IOException("Insertion Order on a BINARY table is an invalid operation.");
    }

    Dbserver.TableAttr ta = Dbserver.TableAttr.getDefaultInstance();
    ta = ta.toBuilder().setBulkLoad(isBulkLoad).build();
    ta = ta.toBuilder().setJson(isJson).build();
    ta = ta.toBuilder().setInsertionOrder(insertOrder).build();
    createTable(tableURI, null, ta, Dbserver.TableAces.getDefaultInstance(), splitKeys, false, -1);
  }

  public Dbserver.TabletLookupResponse getTablets(Path tableURI, String indexFid,
                                         byte[] stKey,
                                         byte[] endKey,
                                         boolean needSpaceUsage) throws IOException {
    return getTablets(tableURI, indexFid, stKey, endKey, needSpaceUsage, false);
  }

  public Dbserver.TabletLookupResponse getTablets(Path tableURI,
                                         String indexFid,
                                         byte[] stKey,
                                         byte[] endKey,
                                         boolean needSpaceUsage,
                                         boolean prefetchTabletMap) throws IOException {

    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    String tableName;
    tableName = getName(tableURI);

    Dbserver.TabletLookupResponse lookupResp;
    do {
      clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + tableName);
      }

      initError(err);
      // A null indexFid looks tablets up by table name; otherwise the fid selects which table the
      // lookup targets.
      if (indexFid == null) {
        lookupResp = clusterData.client.getTablets(tableName, stKey, endKey, needSpaceUsage, prefetchTabletMap, err, userInfo);
      } else {
        lookupResp = clusterData.client.getTabletsWithFid(indexFid, stKey, endKey, needSpaceUsage, prefetchTabletMap, err, userInfo);
      }
      if (err.error < 0) err.error = -err.error;
      // Redirect handling matches createTable; tableName is updated so the failure message names
      // the last table tried.
      if (err.error == 136) {
        tableURI = new Path(err.trailpath);
        tableName = getName(tableURI);
        clusterCount++;
      }
    } while (err.error == 136 && clusterCount < 8);

    if (err.error != 0) {
      String stKeyStr = new String(stKey, "UTF-8");
      throw new IOException("Failed to get tablets on " + "table: " + tableName + " with startkey " + stKeyStr + ", Error: " +
                            Errno.toString(err.error) + " (" + err.error + ")");
    }
    return lookupResp;
  }


  public void createColumnFamily(Path tableURI, String name, Dbserver.ColumnFamilyAttr schFamily, AceHelper.DBPermission dbperm) throws IOException {
    createColumnFamily(tableURI, name, schFamily.toBuilder().addAllAces(AceHelper.getCfPermission(dbperm)).build());
  }

  public void createColumnFamily(Path tableURI, String name, Dbserver.ColumnFamilyAttr schFamily) throws IOException {

    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    String tableName;
    tableName = getName(tableURI);

    do {
      clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + tableName);
      }
      initError(err);
      clusterData.client.createColumnFamily(tableName, name, schFamily, err, userInfo);
      if (err.error < 0) err.error = -err.error;
      // Code 38 fails immediately inside the loop. Code 126 is only checked after the loop, so a
      // redirect is followed first.
      if (err.error == 136) {
        tableURI = new Path(err.trailpath);
        tableName = getName(tableURI);
        clusterCount++;
      } else if (err.error == 38) {
        throw new IOException("Failed to create columnfamily on " + "table: " + tableName + " with name " + name + ", Error: Operation not permitted, need license with MapR-DB support enabled.");
      }
    } while (err.error == 136 && clusterCount < 8);

    // Code 126 is given a specific message that a JSON table's first family must be named
    // "default".
    if (err.error == 126) {
      throw new IOException("Failed to create columnfamily on " + "table: " + tableName + " with name " + name + ", Error: first column family name must be \"default\" for table of type JSON");
    }

    if (err.error != 0) {

      // ErrnoException keeps the numeric code so callers can branch on it.
      throw new ErrnoException("Failed to create columnfamily on table: " + tableName + " with name " + name + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")", err.error);
    }
  }

}
