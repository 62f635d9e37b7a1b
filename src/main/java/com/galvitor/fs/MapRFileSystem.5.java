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
