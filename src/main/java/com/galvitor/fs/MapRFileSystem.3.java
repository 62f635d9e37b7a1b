package com.galvitor.fs;
import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Fileserver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.hadoop.HadoopIllegalArgumentException;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.FsStatus;
import org.apache.hadoop.fs.ParentNotDirectoryException;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.UnsupportedFileSystemException;
import org.apache.hadoop.fs.XAttrSetFlag;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.AccessControlException;

/**
 * Cluster operations map native error codes onto Hadoop exceptions. A code of 136 always means the
 * same thing here: retry the call on a new path, taken from the trailpath the client returns.
 */
public class MapRFileSystem extends FileSystem implements MapRConstants {

  private static final Log LOG;
  private static ClusterConf clusterConf;

  private class ClusterData {

    public MapRClientImpl client;

    public ClusterData(MapRClientImpl client) {
      this.client = client;
    }
  }

  private String clusterName = null;
  private Path workingDir;
  /**
   * Chunk size in bytes passed when creating symlinks: 256 * 1024 * 1024 = 268435456, that is 256
   * MiB.
   */
  private long chunkSize = (256 * 1024 * 1024);
  private MapRUserInfo userInfo = null;
  /**
   * Volatile so that checkOpen in any thread sees a close made by another thread.
   */
  private volatile boolean fileSystemOpen = false;

  public MapRFileStatus[] scanDir(String cluster, String fidstr)
      throws IOException {

    ClusterConf.ClusterEntry centry = null;
    // A null or empty cluster name falls back to the cluster of this filesystem.
    if (cluster == null || cluster.isEmpty()) {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
    } else {
      centry = clusterConf.getClusterEntryByName(this, cluster);
    }

    ClusterData clusterData = lookupClient(centry);
    if (clusterData == null) {
      // Returns null, not an empty array, when no cluster client is available.
      return null;
    }

    ErrorValue err = new ErrorValue();
    return clusterData.client.listStatus(fidstr, true,
        false, true, getScheme(), null, err, userInfo);
  }

  /**
  * Scan the kv-store directly between the start and end keys.
  *
  * @param cluster
  *          MapR cluster name, defaults to the cluster of this filesystem
  * @param fidstr
  *          table/parent-path
  * @param start
  *          Start offset of KeyValue pairs
  * @param end
  *          End offset of KeyValue pairs
  * @param maxkeys
  *          Maximum Key Value pairs to scan.
  * @param fromGfsck
  *          true when called from gfsck
  * @return Returns the scanned KeyValue pairs
  */
 public byte[] scanKV(String cluster, String fidstr, byte[] start, byte[] end,
     int maxkeys, boolean fromGfsck) throws IOException {

   ClusterConf.ClusterEntry centry = null;
   // A null or empty cluster name falls back to the cluster of this filesystem. The method returns
   // null when no client is available.
   if (cluster == null || cluster.isEmpty()) {
     centry = clusterConf.getClusterEntryByName(this, clusterName);
   } else {
     centry = clusterConf.getClusterEntryByName(this, cluster);
   }

   ClusterData clusterData = lookupClient(centry);

   if (clusterData == null) {
     return null;
   }
   ErrorValue err = new ErrorValue();
   return clusterData.client.scanKV(fidstr, start, end, maxkeys, fromGfsck, err);
 }

  public byte[] scanKV(String cluster, String fidstr, byte[] start, byte[] end,int maxkeys)
      throws IOException {

    // Same scan with fromGfsck set to false.
    return scanKV(cluster, fidstr, start, end, maxkeys, false);
  }

  /**
   * Scan the table directly
   */
  public Fileserver.KvstoreScanResponse scanKVGivenFid(Path path, Common.FidMsg kvFid,
      Fileserver.KvStoreKey start, Fileserver.KvStoreKey end) throws IOException {

    ErrorValue err = new ErrorValue();
    int retry = 0;
    // At most 8 retries on 136. If the eighth still reports 136, that code is thrown as an
    // IOException below.
    int tryLimit = 8;

    Fileserver.KvstoreScanResponse resp = null;
    do {
      ClusterData clusterData = lookupClient(path);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + path);
      }

      initError(err);
      resp = clusterData.client.scanKVGivenFid(kvFid, start, end, err);
      if (err.error < 0) {
        err.error = -err.error;
      }

      // Only the path used to find the cluster client changes; kvFid, start and end stay the same
      // on every retry.
      if (err.error == 136) {
        // do a parent lookup and start all over again.
        path = new Path(err.trailpath);
        retry++;
      }
    } while ((err.error == 136) && (retry < tryLimit));
    if (err.error != 0) {
      if (err.error == 13) {
        throw new AccessControlException("User " + userInfo.getUserName()
            + "(user id " + userInfo.GetUserID()
            + ")  does not have access to scan table");
      } else {
        throw new IOException("Failed to scan table, Error: " + Errno.toString(err.error) + " (" + err.error + ")");
      }
    }

    return resp;
  }

  /**
   * Lookup table directly
   */
  public Fileserver.KvstoreLookupResponse lookupKV(Path path, Fileserver.KvStoreKey key) throws IOException {

    ErrorValue err = new ErrorValue();
    int retry = 0;
    int tryLimit = 8;
    // The cluster-relative name is recomputed whenever the path is replaced by a trailpath.
    String name =  getName(path);
    Fileserver.KvstoreLookupResponse resp = null;
    do {
      ClusterData clusterData = lookupClient(path);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + name);
      }

      initError(err);
      resp = clusterData.client.lookupKV(name, key, err);

      if (err.error < 0) {
        err.error = -err.error;
      }

      if (err.error == 136) {
        // do a parent lookup and start all over again.
        path = new Path(err.trailpath);
        name = getName(path);
        retry++;
      }
    } while ((err.error == 136) && (retry < tryLimit));
    if (err.error != 0) {
      if (err.error == 13) {
        throw new AccessControlException("User " + userInfo.getUserName()
            + "(user id " + userInfo.GetUserID()
            + ")  does not have access to scan table");
      } else {
        throw new IOException("Failed to lookup key on table: " + name + ", Error: "
                              + Errno.toString(err.error) + " (" + err.error + ")");
      }
    }

    return resp;
  }


  /**
   * Create a volume link
   *
   * @param cluster
   *          optional cluster name to operate. If empty, defaults to
   *          clusterName in the uri
   * @param volName
   *          the volume name to be linked
   * @param volLink
   *          the link path for volume
   * @param writeable
   *          if true it is r-w (mutable) volume
   */
  public int createVolLink(String cluster, String volName, Path volLink,
      boolean writeable, boolean isHidden) throws IOException {

    ClusterConf.ClusterEntry centry = null;
    // A null or empty cluster name falls back to the cluster of this filesystem. The method
    // returns -1 when no client is available.
    if (cluster == null || cluster.isEmpty()) {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
    } else {
      centry = clusterConf.getClusterEntryByName(this, cluster);
    }

    ClusterData clusterData = lookupClient(centry);
    if (clusterData == null) {
      return -1;
    }

    return clusterData.client.createVolLink(volName, getName(volLink)
        .toString(), writeable, isHidden, userInfo);
  }

  /**
   * Delete a volume link
   *
   * @param cluster
   *          optional cluster name to operate. If empty, defaults to
   *          clusterName in the uri
   * @param volLink
   *          the link path for volume to be deleted
   */
  public int deleteVolLink(String cluster, String volLink) throws IOException {

    ClusterConf.ClusterEntry centry = null;
    // A null or empty cluster name falls back to the cluster of this filesystem. The method
    // returns -1 when no client is available.
    if (cluster == null || cluster.isEmpty()) {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
    } else {
      centry = clusterConf.getClusterEntryByName(this, cluster);
    }

    ClusterData clusterData = lookupClient(centry);
    if (clusterData == null) {
      return -1;
    }
    return clusterData.client.deleteVolLink(volLink, userInfo);
  }

  @Override
  public void setOwnerFid(final String pfid, final String user, final String group) throws IOException {
    // The fid is validated before any logging or cluster lookup, and the call always goes to this
    // filesystem's cluster.
    validateFid(pfid);
    if (LOG.isDebugEnabled()) {
      LOG.debug("setOwner: pfid = " + pfid + " User = " + user + " Group = " + group);
    }
    if ((user == null) && (group == null)) {
      throw new IOException("Invalid user/group arguments " + user + "/" + group + " for path " + pfid);
    }

    ClusterData clusterData = lookupClient(clusterConf.getClusterEntryByName(this, clusterName));

    if (clusterData == null) {
      throw new IOException("Unable to connect to MapR cluster!");
    }
    ErrorValue err = new ErrorValue();
    initError(err);
    int error = clusterData.client.setOwnerFid(pfid, user, group, err, userInfo);
    if (error < 0) {
      error = -error;
    }
    if (error == 2) {
      throw new FileNotFoundException(pfid.toString());
    } else if (error == 13) {
      throw new AccessControlException("User " + userInfo.getUserName() + "(user id " +
          userInfo.GetUserID() + ")  does not have access to set owner/group" + " for fid " + pfid);
    } else if (error != 0) {
      throw new IOException("Could not set owner/group " + user + "/" + group + " for fid " + pfid);
    }
  }

}
