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

  @Override
  public long getUsed() throws IOException {
    FsStatus fsStatus = getStatus();
    return fsStatus.getUsed();
  }

  public boolean supportsSymlinks() {
    return true;
  }

  @Override
  public void createSymlink(final Path target, final Path link,
      final boolean createParent) throws AccessControlException,
      FileAlreadyExistsException, FileNotFoundException,
      ParentNotDirectoryException, IOException {

    // A return of 0 returns normally, as does any code not listed below. Only -1, 17, 13, 2 and 20
    // become exceptions.
    int err = createSymlink(target.toString(), link, createParent);
    if (err == -1) {
      throw new IOException("Cannot create symlink");
    } else if (err == 17) {
      throw new FileAlreadyExistsException("Cannot create symlink");
    } else if (err == 13) {
      throw new AccessControlException("User " + userInfo.getUserName()
          + "(user id " + userInfo.GetUserID()
          + ")  does not have access to create symlink");
    } else if (err == 2) {
      throw new FileNotFoundException(link
          + " not found to create symlink");
    } else if (err == 20) {
      throw new ParentNotDirectoryException(
          "Parent directory not found to create symlink");
    }
  }

  /**
   * Create a symbolic link to path link which points to target.
   *
   * @param target
   *          the specified target
   * @param link
   *          the link to be created that points to target
   * @param createParent
   *          if true create the non-existent parent dirs
   * @return int error value (-1 on unknown error)
   * @throws IOException
   */
  public int createSymlink(final String target, Path link,
      final boolean createParent) throws IOException {
    // A relative target is resolved against the working directory first. Only a target with no
    // scheme or with "maprfs" (in any case) is accepted.
    URI u = makeAbsolute(new Path(target)).toUri();
    if (u != null) {
      String scheme = u.getScheme();
      if (scheme != null && !scheme.equalsIgnoreCase("maprfs")) {
        throw new IOException(
            "Cannot create symlinks to non-maprfs filesystems");
      }
    }
    // Returns the positive error code, or -1 when no cluster client exists for the link.
    ErrorValue linkErr = new ErrorValue();
    do {
      ClusterData clusterData = lookupClient(link);
      if (clusterData == null) {
        return -1;
      }

      int mask = shouldUseDefaultBlockSize();
      int mode = MapRClientImpl.getModeBits(FsPermission.getDefault(),
          getConf());
      clusterData.client.createSymlink(target, getName(link).toString(),
          createParent, mask, mode, chunkSize, linkErr, userInfo);
      // The client may report errors as negative numbers. They are made positive so the
      // comparisons with 136 and the callers' codes match.
      if (linkErr.error < 0) {
        linkErr.error = -linkErr.error;
      }
      // Only the link path moves to the trailpath; the target string is passed unchanged on every
      // try.
      if (linkErr.error == 136) {
        link = new Path(linkErr.trailpath);
      }
    } while (linkErr.error == 136);
    return linkErr.error;
  }

  /**
   * @param f
   *          the filename/directory name
   * @return 0 on success, -1 if no cluster client is available, otherwise
   *         the error of the delete
   */
  public int removeRecursive(final Path f) throws AccessControlException,
      FileNotFoundException, IOException {
    // Only paths with no scheme or the "maprfs" scheme are accepted.
    URI u = makeAbsolute(f).toUri();
    if (u != null) {
      String scheme = u.getScheme();
      if (scheme != null && !scheme.equalsIgnoreCase("maprfs")) {
        throw new IOException(
            "Cannot do delete recursive to non-maprfs filesystems");
      }
    }

    Path f1 = f;
    ErrorValue err = new ErrorValue();
    int error;
    boolean recursive = true;
    do {
      ClusterData clusterData = lookupClient(f1);
      if (clusterData == null) {
        return -1;
      }

      // The error holder is reset on each pass so that a code from an earlier try cannot leak into
      // this one.
      initError(err);
      error = clusterData.client.delete(getName(f1), recursive, true, err,
          userInfo);
      if (err.error < 0) {
        err.error = -err.error;
      }
      // Access failure is checked both in the error holder and in the return value, since either
      // can carry 13.
      if (err.error == 13) {
        throw new AccessControlException("User " + userInfo.getUserName()
            + "(user id " + userInfo.GetUserID()
            + ")  does not have access to " + f1);
      }
      if (error == 136) {
        f1 = new Path(err.trailpath);
      } else {
        if (error == 13) {
          throw new AccessControlException("User " + userInfo.getUserName()
              + "(user id " + userInfo.GetUserID()
              + ")  does not have access to " + f1);
        } else if (error == 2) {
          // A missing path is not an error here: the code 2 is logged at debug level and returned
          // to the caller.
          LOG.debug("Cannot delete non existent path " + f1);
        } else if (error != 0) {
          LOG.error("Failed to delete path " + f1 + ", error: "
              + Errno.toString(err.error) + " (" + err.error + ")");
          try {
            FileStatus fStatus = this.getMapRFileStatus(f1);
            if (fStatus.isDir() && !recursive) {
              throw new IOException("Could not delete dir " + f1 + ", Error: "
                  + Errno.toString(err.error)
                  + ", Try with recursive flag set to true");
            }
          } catch (FileNotFoundException e) {
            // If the path is gone by the time its status is read, the delete error is returned
            // rather than thrown.
            return error;
          }
        }
      }
    } while (error == 136);
    return error;
  }

  /**
   * Create a hardlink to path oldpath, hlink
   *
   * @param oldpath
   *          the old path
   * @param newpath
   *          the new path to be created
   */
  public int createHardlink(final Path oldpath, final Path newpath)
      throws AccessControlException, FileAlreadyExistsException,
      FileNotFoundException, ParentNotDirectoryException, IOException {
    URI u = makeAbsolute(oldpath).toUri();
    if (u != null) {
      String scheme = u.getScheme();
      if (scheme != null && !scheme.equalsIgnoreCase("maprfs")) {
        throw new IOException(
            "Cannot create hardlinks to non-maprfs filesystems");
      }
    }

    ErrorValue linkErr = new ErrorValue();
    Path newpath1 = newpath;
    do {
      // The client is looked up from oldpath on every pass; only newpath follows the trailpath.
      ClusterData clusterData = lookupClient(oldpath);
      if (clusterData == null) {
        // With no cluster client, -1 falls through the mapping below, is logged as a failure and
        // is returned.
        linkErr.error = -1;
        break;
      }

      clusterData.client.createHardlink(getName(oldpath).toString(), getName(
          newpath1).toString(), linkErr, userInfo);
      if (linkErr.error < 0) {
        linkErr.error = -linkErr.error;
      }
      if (linkErr.error == 136) {
        newpath1 = new Path(linkErr.trailpath);
      }
    } while (linkErr.error == 136);

    // 21 means oldpath is a directory; codes 21, 17, 13, 2, 20 and 18 throw. Any other nonzero
    // code is only logged and returned.
    if (linkErr.error == 21) {
      throw new IOException(oldpath + " hard link not allowed for directory");
    } else if (linkErr.error == 17) {
      throw new FileAlreadyExistsException(newpath1 + " "
          + Errno.toString(17));
    } else if (linkErr.error == 13) {
      throw new AccessControlException("User " + userInfo.getUserName()
          + "(user id " + userInfo.GetUserID()
          + ")  does not have access to create hardlink");
    } else if (linkErr.error == 2) {
      throw new FileNotFoundException("failed to create hard link: " + newpath1
          + " -> " + oldpath + " " + Errno.toString(2));
    } else if (linkErr.error == 20) {
      throw new ParentNotDirectoryException(newpath1 + " "
          + Errno.toString(20));
    } else if (linkErr.error == 18) {
      throw new IOException("failed to create hard link: " + newpath1 + " -> "
          + oldpath + " " + Errno.toString(18));
    } else if (linkErr.error != 0) {
      LOG.error("failed to create hard link: " + newpath1 + " -> " + oldpath
          + " " + Errno.toString(linkErr.error));
    }
    return linkErr.error;
  }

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

  public MapRBlockLocation[] getMapRFileBlockLocations(
      final FileStatus file, final long start, final long len,
      final boolean usePrimaryFid, boolean needDiskBlocks, boolean fullBlockInfo)
      throws IOException {
    if (file == null) {
      return null;
    }

    // The path sent to the client is cluster-relative. After a 136 it is replaced by the raw
    // trailpath.
    String path = getName(file.getPath());
    if (path == null) {
      return new MapRBlockLocation[0];
    }

    // A null file gives null and a missing client gives an empty array. Only a negative start or
    // len throws.
    if (start < 0) {
      throw new IOException("Negative offset is not supported.");
    }
    if (len < 0) {
      throw new IOException("Negative length is not supported.");
    }

    ErrorValue err = new ErrorValue();
    Path p = file.getPath();
    int clusterCount = 0;
    MapRBlockLocation[] result = null;
    do {
      ClusterData clusterData = lookupClient(p);
      if (clusterData == null) {
        return new MapRBlockLocation[0];
      }

      initError(err);
      result = clusterData.client.getBlockLocations(path, start, len,
          usePrimaryFid, needDiskBlocks, fullBlockInfo, err);
      if (err.error < 0) {
        err.error = -err.error;
      }

      if (err.error == 13) {
        throw new AccessControlException("User " + userInfo.getUserName()
            + "(user id " + userInfo.GetUserID()
            + ")  does not have access to " + path);
      }

      if (err.error == 136) {
        // do a parent lookup and start all over again.
        path = err.trailpath;
        clusterCount++;
      }
    } while ((err.error == 136) && (clusterCount < 8));
    return (result == null) ? new MapRBlockLocation[0] : result;
  }

  /**
   * Returns an array containing hostnames, offset and size of portions of the
   * given file.
   */
  @Override
  public BlockLocation[] getFileBlockLocations(FileStatus file, long start,
      long len) throws IOException {
    // Plain Hadoop callers get block locations without the primary fid, disk blocks or full block
    // info.
    return getMapRFileBlockLocations(file, start, len, false, false, false);
  }

  /**
   * Set the user and group for a path
   *
   * @param p
   *          the path
   * @param user
   *          the user to be set
   * @param group
   *          the group to be set
   */
  public void setOwner(final Path p, final String user, final String group) throws IOException {
    if (LOG.isDebugEnabled()) {
      LOG.debug("setOwner: Path = " + p + " User = " + user + " Group = "
          + group);
    }

    // At least one of user and group must be non-null.
    if ((user == null) && (group == null)) {
      throw new HadoopIllegalArgumentException("Invalid user/group arguments "
          + user + "/" + group + " for path " + p);
    }

    int error;
    Path tPath = p;
    ErrorValue err = new ErrorValue();
    do {
      ClusterData clusterData = lookupClient(tPath);
      if (clusterData == null) {
        // With no cluster client the call returns silently without changing anything.
        return;
      }

      initError(err);
      error = clusterData.client.setOwner(getName(tPath), user, group, err,
          userInfo);
      if (error < 0) {
        error = -error;
      }
      if (error == 136) {
        tPath = new Path(err.trailpath);
      }
    } while (error == 136);

    // tPath is the last path tried, so after a redirect the message names the trailpath, not p.
    if (error == 2) {
      throw new FileNotFoundException(tPath.toString());
    } else if (error == 13) {
      throw new AccessControlException("User " + userInfo.getUserName()
          + "(user id " + userInfo.GetUserID()
          + ")  does not have access to set owner/group" + " for path " + tPath);
    } else if (error != 0) {
      throw new IOException("Could not set owner/group " + user + "/" + group
          + " for path " + tPath);
    }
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

  /**
   * Set access/modification times of a file.
   *
   * @param p
   *          The path
   * @param mtime
   *          Set the modification time of this file. The number of
   *          milliseconds since Jan 1, 1970. A value of -1 means that this call
   *          should not set modification time.
   * @param atime
   *          Set the access time of this file. The number of milliseconds since
   *          Jan 1, 1970. A value of -1 means that this call should not set
   *          access time.
   */
  public void setTimes(final Path p, final long mtime, final long atime)
      throws IOException {
    // When both times are -1 there is nothing to set and no cluster is contacted.
    if ((mtime != -1) || (atime != -1)) {
      int error;
      Path tPath = p;
      ErrorValue err = new ErrorValue();
      do {
        ClusterData clusterData = lookupClient(tPath);
        if (clusterData == null) {
          // With no cluster client the call returns silently.
          return;
        }

        initError(err);
        error = clusterData.client.setTimes(getName(tPath), mtime, atime, err,
            userInfo);
        if (error < 0) {
          error = -error;
        }
        if (error == 136) {
          tPath = new Path(err.trailpath);
        }
      } while (error == 136);

      if (error != 0) {
        throw new IOException("Could not set mtime/atime for " + tPath);
      }
    }
  }

  /**
   * Set permission of a path.
   *
   * @param p
   *          The path
   * @param permission
   *          Access permission
   */
  public void setPermission(final Path p, final FsPermission permission)
      throws IOException {
    // A null permission is a no-op. A missing cluster client also returns silently.
    if (permission != null) {
      int error;
      Path tPath = p;
      ErrorValue err = new ErrorValue();
      do {
        ClusterData clusterData = lookupClient(tPath);
        if (clusterData == null) {
          return;
        }

        initError(err);
        error = clusterData.client.setPermission(getName(tPath), permission
            .toShort(), err, userInfo);
        if (error < 0) {
          error = -error;
        }
        if (error == 136) {
          tPath = new Path(err.trailpath);
        }
      } while (error == 136);

      if (error != 0) {
        throw new IOException("Could not set permission for " + tPath);
      }
    }
  }

  @Override
  public FileStatus getFileLinkStatus(final Path f)
      throws AccessControlException, FileNotFoundException,
      UnsupportedFileSystemException, IOException {
    return getMapRFileStatus(f);
  }

  /**
   * Return the final target of a chain of symbolic links.
   *
   * @param f
   *          The symbolic link to follow
   */
  public Path getLinkTarget(Path f) throws IOException {
    MapRFileStatus status = this.getMapRFileStatus(f);
    if (!status.isSymlink()) {
      throw new IOException("Path " + f + " is not a symbolic link");
    }

    // Follows each link in turn until a status is not a symlink. The result is the last path
    // reached, not the first hop.
    Path newPath = null;
    do {
      newPath = status.getSymlink();
      status = this.getMapRFileStatus(newPath);
    } while (status.isSymlink());
    return newPath;
  }

  /**
   * Unlike getLinkTarget, this resolves only one hop.
   */
  protected Path resolveLink(Path f) throws IOException {
    MapRFileStatus status = this.getMapRFileStatus(f);
    if (!status.isSymlink()) {
      throw new IOException("Path " + f + " is not a symbolic link");
    }
    return status.getSymlink();
  }

  @Override
  public FsStatus getStatus() throws IOException {
    // A null path selects the cluster of this filesystem.
    return getStatus(null);
  }

  public FsStatus getStatus(Path p) throws IOException {
    ClusterData clusterData;

    if (p == null) {
      clusterData = lookupClient(clusterConf.getClusterEntryByName(this,
          clusterName));
    } else {
      clusterData = lookupClient(p);
    }

    if (clusterData == null) {
      // Returns null when no cluster client is available.
      return null;
    }
    return clusterData.client.getStatus();
  }


  @Override
  public void setXAttr(Path path, String name, byte[] value, EnumSet<XAttrSetFlag> flag) throws IOException {
    // Any IOException while reading the attribute is treated as "absent". CREATE can then pass
    // validation while REPLACE is rejected.
    boolean xAttrExists = false;
    try {
      byte val[] = getXAttr(path, name);
      xAttrExists = val != null;
    } catch (IOException e) {
      xAttrExists = false;
    }
    XAttrSetFlag.validate(name, xAttrExists, flag);
    setXAttr(path, name, value);
  }

  @Override
  public void setXAttr(Path path, String name, byte[] value) throws IOException {
    int error;
    ErrorValue err = new ErrorValue();

    // Empty names and empty values are rejected as well as nulls.
    if ((name == null) || (name.length() == 0) || (value == null) || (value.length == 0)) {
      throw new IOException("Invalid Argument");
    }

    // The attribute is set on the final target of a symlink chain, not on the link itself.
    MapRFileStatus fstatus = this.getMapRFileStatus(path);
    if (fstatus.isSymlink()) {
      path = getLinkTarget(path);
    }

    do {
      ClusterData clusterData = lookupClient(path);
      if (clusterData == null) {
        throw new IOException("no cluster");
      }

      initError(err);
      error = clusterData.client.setXAttr(getName(path), name, value, err, userInfo);

      if (error < 0) {
        error = -error;
      }

      if (error == 136) {
        path = new Path(err.trailpath);
      }
    } while (error == 136);

    // Only codes other than 136 reach here, so the loop always ends before this check.
    if (error != 0) {
      throw new IOException(Errno.toString(error));
    }
  }

  @Override
  public byte[] getXAttr(Path path, String name) throws IOException {
    int error;
    ErrorValue err = new ErrorValue();
    byte[] xval;


    // Reads from the final symlink target, matching where setXAttr writes.
    MapRFileStatus fstatus = this.getMapRFileStatus(path);
    if (fstatus.isSymlink()) {
      path = getLinkTarget(path);
    }
    do {
      ClusterData clusterData = lookupClient(path);
      if (clusterData == null) {
        // Returns null with no client. The error code is not thrown, so callers see only the
        // returned bytes.
        return null;
      }

      initError(err);
      xval = clusterData.client.getXAttr(getName(path), name, err, userInfo);
      error = err.error;

      if (error < 0) {
        error = -error;
      }

      if (error == 136) {
        path = new Path(err.trailpath);
      }
    } while (error == 136);
    return xval;
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path path) throws IOException {
    Map<String, byte[]> xmap;
    List<String> names = this.listXAttrs(path);
    xmap = this.getXAttrs(path, names);
    return xmap;
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path path, List<String> names) throws IOException {
    byte xval[];
    // Names listed more than once collapse into one entry, and iteration order is not kept. A name
    // whose lookup returns null is stored with a null value.
    Map<String, byte[]> xmap = new HashMap<String, byte[]>();
    for (String name : names) {
      xval = getXAttr(path, name);
      xmap.put(name, xval);
    }
    return xmap;
  }

}
