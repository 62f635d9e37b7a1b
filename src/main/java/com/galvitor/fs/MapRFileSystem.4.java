package com.galvitor.fs;

import com.google.protobuf.ByteString;
import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.JNIFileTierStatus;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRFileCount;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.proto.Common.FSAccessType;
import com.galvitor.fs.proto.Common.FileACE;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.AccessControlException;

/**
 * A FileSystem to access the MapR distributed file system.
 */
public class MapRFileSystem extends FileSystem
  implements MapRConstants
{

    private class ClusterData
    {
        public MapRClientImpl client;

        public ClusterData(MapRClientImpl client)
        {
            this.client = client;
        }
    }

    private MapRUserInfo userInfo = null;

    public List<String> listXAttrs(Path f) throws IOException {
        ErrorValue err = new ErrorValue();
        ClusterData clusterData;
        List<String> xnames;

        FileStatus fstatus = getMapRFileStatus(f);

        // The symlink is resolved once, before the loop; the redirect loop works on the target.
        if (fstatus.isSymlink()) {
           f = getLinkTarget(f);
        }
        int error;
        // Redirect loop: while the client answers 136, the trail path replaces f and the client is
        // looked up again for the new path.
        do {
            if ((clusterData = lookupClient(f)) == null) {
                // With no client for the path this returns null, while removeXAttr throws instead.
                return null;
            }
            initError(err);

            String pathStr = getName(f).toString();

            xnames = clusterData.client.listXAttrs(pathStr, err, userInfo);

            error = err.error;
            // The sign is normalized before the 136 test because the client can return the code
            // negated.
            if (error < 0) { error = -error; }
            // 136: redirected, retry on the trail path
            if (error == 136) {
                f = new Path(err.trailpath);
            }
        } while (error == 136);

        return xnames;
    }


    public void removeXAttr(Path f, String name) throws IOException  {

        ErrorValue err = new ErrorValue();
        ClusterData clusterData;
        FileStatus fstatus = getMapRFileStatus(f);
        if (fstatus.isSymlink()) {
            f = getLinkTarget(f);
        }
        int error;
        do {
            if ((clusterData = lookupClient(f)) == null) {
                throw new IOException("no cluster");
            }
            initError(err);

            error = clusterData.client.removeXAttr(getName(f).toString(), name, err, userInfo);
            if (error < 0) { error = -error; }
            // 136: redirected, retry on the trail path
            if (error == 136) {
                f = new Path(err.trailpath);
            }
        } while (error == 136);

        if (error != 0) {
            throw new IOException(Errno.toString(err.error));
        }
    }


    /**
     * Handles an error from the MapR client
     * <ul>
     *     <li>Translates some common POSIX error codes into appropriate exceptions</li>
     *     <li>The default is to translate to a {@link com.galvitor.fs.ErrnoException}</li>
     * </ul>
     */
    private void handleError(Path path, ErrorValue errorValue)
        throws IOException
    {
        // Zero means success; every nonzero code ends in a thrown exception, so callers only
        // continue past this call on success.
        int err = errorValue.error;
        if (err == 0) {
            return;
        }

        // The client can report errno negated; it is made positive before the message and the
        // switch.
        if (err < 0) {
            err = -err;
        }

        String pathString = path.toString();
        // Frame 0 is getStackTrace itself, so the scan starts at 1 and takes the first frame not
        // named handleError. Called from setChunkSize, op becomes "setChunkSize".
        StackTraceElement[] stackFrames = Thread.currentThread().getStackTrace();
        String op = "<unknown>";

        for (int frameIdx = 1; frameIdx < stackFrames.length; frameIdx++)
        {
            String method = stackFrames[frameIdx].getMethodName();

            if (!method.equals("handleError"))
            {
                op = method;
                break;
            }
        }

        Exception e = null;
        String msg = String.format("%s() on '%s' failed with error: %s (%d).",
          op, pathString, Errno.toString(err), err);

        // EACCES names the user and uid, ENOENT carries the path string, and any other code keeps
        // its errno in an ErrnoException.
        switch (err)
        {
            case Errno.EACCES:
                msg = String.format("User '%s' (user id %d) does not have permission for %s() on '%s'.",
                  userInfo.getUserName(), userInfo.GetUserID(), op, pathString);
                e = new AccessControlException(msg);
                break;
            case Errno.ENOENT:
                e = new PathNotFoundException(msg).initFilePath(pathString);
                break;
            default:
                e = new ErrnoException(msg, err);
        }

        throw (IOException) e;
    }

    /**
     * Runs the executor until the client stops reporting redirect 136, moving the handler to the
     * trail path each time. The code is compared as is, so only a positive 136 retries. Returns
     * null when no client matches the path.
     */
    public <ReturnType> ReturnType executeCommand(FSCommandHandler handler, FSCommandHandler.ICommandExecutor<ReturnType> executor) throws IOException
    {
        ClusterData clusterData;
        handler.setErrorValue(new ErrorValue());
        ReturnType retValue = null;

        // Retry as long as the client reports a redirect (136) to another path.
        do {
            if ((clusterData = lookupClient(handler.getPath())) == null) {
                return null;
            }
            initError(handler.getErrorValue());
            retValue = executor.execute(clusterData.client);

            // After a redirect the handler holds the trail path, but callers still pass their
            // original path to handleError, so messages name the path the caller asked for.
            if (handler.getErrorValue().error == 136) {
                handler.setPath(new Path(handler.getErrorValue().trailpath));
            }
        } while (handler.getErrorValue().error == 136);

        return retValue;
    }

    /**
     * Set compression on a file or directory.  Not recursive.
     */
    public int setCompression(Path f, final boolean val, final String compName) throws IOException {

        // The handler's input arrays are read back by index in execute: boolean 0 is val and
        // string 0 is compName.
        final FSCommandHandler handler = new FSCommandHandler(this, f, new boolean[]{val}, null, null, new String[]{compName});
        int error = executeCommand(handler, new FSCommandHandler.ICommandExecutor<Integer>() {
            @Override
            public Integer execute(MapRClientImpl client)
            {
                return client.setCompression(getName(handler.getPath()).toString(), handler.getBooleanInput(0), handler.getStringInput(0), handler.getErrorValue(), userInfo);
            }
        });

        if(error != 0) handleError(f, handler.getErrorValue());
        return error;
    }

    /**
     * Perform a tiering operation.
     */
    public JNIFileTierStatus tierOp(final int op, Path f, final boolean verbose, final boolean blocking,
                                    final long shaHigh, final long shaLow, final long uniq)
            throws IOException {

        // Slot order matters: boolean 0 is verbose, 1 is blocking; int 0 is op; longs 0, 1, 2 are
        // shaHigh, shaLow, uniq.
        final FSCommandHandler handler = new FSCommandHandler(this, f, new boolean[]{verbose, blocking}, new int[]{op},
                                                              new long[]{shaHigh, shaLow, uniq}, null);
        JNIFileTierStatus tStatus = executeCommand(handler, new FSCommandHandler.ICommandExecutor<JNIFileTierStatus>() {
            @Override
            public JNIFileTierStatus execute(MapRClientImpl client) {
                JNIFileTierStatus rc = client.tierOp(handler.getIntInput(0), getName(handler.getPath()).toString(),
                                                   handler.getBooleanInput(0), handler.getBooleanInput(1),
                                                   handler.getLongInput(0), handler.getLongInput(1),
                                                   handler.getLongInput(2), handler.getErrorValue(), userInfo);
                return rc;
            }
        });

        // No error check here; the caller gets the status as returned, or null when no client
        // matches.
        return tStatus;
    }

    public MapRFileStatus getStat(Path f) throws IOException {

        final FSCommandHandler handler = new FSCommandHandler(this, f, null, null, null, null);
        MapRFileStatus status = executeCommand(handler, new FSCommandHandler.ICommandExecutor<MapRFileStatus>() {
            @Override
            public MapRFileStatus execute(MapRClientImpl client)
            {
                return client.getStat(getName(handler.getPath()).toString(), handler.getErrorValue(), userInfo);
            }
        });

        // A null status is the failure signal; handleError then throws for any nonzero code.
        if(status == null) handleError(f, handler.getErrorValue());
        return status;
    }

    public MapRFileCount getFileCount(Path f) throws IOException {

      // The path is made absolute so the cluster root is caught with or without a trailing slash.
      URI u = makeAbsolute(f).toUri();
      String rawPath = u.getPath();
      if ((rawPath.equals("/mapr")) || (rawPath.equals("/mapr/"))) {
          throw new IOException("Count does not work on mapr cluster directory");
      }

      ClusterData clusterData;
      if ((clusterData = lookupClient(f)) == null) {
        return null;
      }

      // The name comes from the raw URI path; unlike the other calls, this one has no redirect
      // retry.
      String name=getNameStr(rawPath);

      final ErrorValue err = new ErrorValue();
      initError(err);
      MapRFileCount fileCount = clusterData.client.getFileCount(name, err, userInfo);
      if(fileCount == null) {
        // The sign is normalized before EACCES and ENOENT are matched.
        if (err.error < 0) { err.error = -err.error; }

        if (err.error == Errno.EACCES) {
          String error_msg = "User " + userInfo.getUserName() + "(user id " + userInfo.GetUserID() +
                             ")  does not have access to " + f;
          throw new AccessControlException(error_msg);
        }

        String msg = "Failed to get file count for " + f + ", err: " + Errno.toString(err.error) + "(" + err.error + ")";
        switch (err.error) {
          case Errno.ENOENT:
              throw new FileNotFoundException(msg);
          default:
              throw new IOException(msg);
        }
      }

      return fileCount;
    }

    /**
     * Returns -1 when no client matches; otherwise returns the positive errno and never throws on
     * a client error.
     */
    public int modifyAudit(Path f, final boolean val) throws IOException {
        ErrorValue err = new ErrorValue();
        ClusterData clusterData;
        int error;
        do {
            if ((clusterData = lookupClient(f)) == null) {
              return -1;
            }

            initError(err);

            error = clusterData.client.modifyAudit(getName(f).toString(), val, err, userInfo);
            if (error < 0) { error = -error; }
            // 136: redirected, retry on the trail path
            if (error == 136) {
                f = new Path(err.trailpath);
            }
        } while (error == 136);

        return error;
    }

    /**
     * Set wiresecurity on a file or directory.  Not recursive.
     */
    public int setWireSecurity(Path f, final boolean val) throws IOException {

        final FSCommandHandler handler = new FSCommandHandler(this, f, new boolean[]{val}, null, null, null);
        int error = executeCommand(handler, new FSCommandHandler.ICommandExecutor<Integer>() {
            @Override
            public Integer execute(MapRClientImpl client)
            {
                return client.setWireSecurity(getName(handler.getPath()).toString(), handler.getBooleanInput(0), handler.getErrorValue(), userInfo);
            }
        });

        if (error != 0) handleError(f, handler.getErrorValue());
        return error;
    }

    /**
     * Set DiskFlush on a file or directory. Not recursive.
     */
    public int setDiskFlush(Path f, final boolean val) throws IOException {

        final FSCommandHandler handler = new FSCommandHandler(this, f, new boolean[]{val}, null, null, null);
        int error = executeCommand(handler, new FSCommandHandler.ICommandExecutor<Integer>() {
            @Override
            public Integer execute(MapRClientImpl client)
            {
                return client.setDiskFlush(getName(handler.getPath()).toString(), handler.getBooleanInput(0), handler.getErrorValue(), userInfo);
            }
        });

        if (error != 0) handleError(f, handler.getErrorValue());
        return error;
    }

    private MapRFileAce.AccessType toAccessType(FSAccessType fsAccessType) {
        if (fsAccessType == FSAccessType.AceRead) {
            return MapRFileAce.AccessType.READFILE;
        } else if (fsAccessType == FSAccessType.AceWrite) {
            return MapRFileAce.AccessType.WRITEFILE;
        } else if (fsAccessType == FSAccessType.AceExecute) {
            return MapRFileAce.AccessType.EXECUTEFILE;
        } else if (fsAccessType == FSAccessType.AceReadDir) {
            return MapRFileAce.AccessType.READDIR;
        } else if (fsAccessType == FSAccessType.AceAddChild) {
            return MapRFileAce.AccessType.ADDCHILD;
        } else if (fsAccessType == FSAccessType.AceDeleteChild) {
            return MapRFileAce.AccessType.DELETECHILD;
        } else if (fsAccessType == FSAccessType.AceLookupDir) {
            return MapRFileAce.AccessType.LOOKUPDIR;
        } else {
            // Only trips when assertions are enabled; otherwise an unmapped type silently becomes
            // READFILE.
            assert(false);
            return MapRFileAce.AccessType.READFILE;
        }
    }

    private void addAces(Path f, List<MapRFileAce> aces, boolean isSet) throws IOException {
        addAces(f, aces, isSet, false);
    }

    private void addAces(Path f, List<MapRFileAce> aces, boolean isSet, boolean recursive) throws IOException {
        // An empty list is rejected rather than sent to the client.
        if (aces.size() == 0) {
            throw new IOException("Empty aces list");
        }
        ArrayList<FileACE> fileAces = new ArrayList<FileACE>();

        for (int i = 0; i < aces.size(); i++) {
            // Each expression is stored in postfix form as UTF-8 bytes; getAces converts it back
            // to infix.
            String postFixStr = AceHelper.toPostfix(aces.get(i).getBooleanExpression());
            fileAces.add(FileACE.newBuilder().setAccessType(aces.get(i).getAccessType().getValue())
                    .setBoolExp(ByteString.copyFromUtf8(postFixStr)).build());
        }
        // noinherit and preservemodebits are passed as -1, and no hint path is given.
        setAces(f, fileAces, isSet, -1, -1, recursive, null);
    }

    /**
     * Set the access control expressions on the path f.
     *
     * It clears the existing ace expressions and applies the new aces.
     * @param f the filesystem path
     * @param aces list aces to be set for f.
     */
    public void setAces(Path f, List<MapRFileAce> aces) throws IOException {
      addAces(f, aces, true);
    }

    /**
     * Set the access control expressions on the path f.
     * if recursive flag is true, the aces would be set on all files/dirs
     * below the dir specified in f.
     *
     * It clears the existing ace expressions and applies the new aces.
     * @param f the filesystem path
     * @param aces list of aces to be set for f.
     * @param recursive the boolean to apply acexps recursively or not
     */
    public void setAces(Path f, List<MapRFileAce> aces, boolean recursive) throws IOException {
      addAces(f, aces, true, recursive);
    }

    /**
     * Modifies an expression on an existing file, by adding a new
     * boolean expression.
     * @param f the filesystem path
     * @param aces ace expressions to be added
     */
    public void modifyAces(Path f, List<MapRFileAce> aces) throws IOException {
      addAces(f, aces, false);
    }

    /**
     * Delete access control expressions on the path f.
     * It clears all the expressions.
     * @param f the filesystem path
     */
    public void deleteAces(Path f) throws IOException {
      delAces(f, false);
    }

    /**
     * Delete access control expressions on the path f.
     * if recursive is true, the ace rules are deleted recursively on
     * the dir specified in f. It clears all the expressions.
     * @param f the filesystem path
     * @param recursive the boolean to remove ace on the directory
     * recursively or not
     */
    public void deleteAces(Path f, boolean recursive) throws IOException {
      delAces(f, recursive);
    }

    /**
     * Get the current ACE expressions for a filesystem path.
     * @param f the filesystem path
     */
    public List<MapRFileAce> getAces(Path f) throws IOException {
      // Only the first entry is read. When the path has no ACEs the result is null, not an empty
      // list.
      ArrayList<FileAceEntry> fileAceEntryList = getAces(f, false);
      ArrayList<FileACE> fileAces = fileAceEntryList.get(0).aces;
      if (fileAces.size() == 0) {
          return null;
      }
      ArrayList<MapRFileAce> aces = new ArrayList<MapRFileAce>();
      for (int i = 0; i < fileAces.size(); i++) {
          MapRFileAce ace = new MapRFileAce(toAccessType(fileAces.get(i).getAccessType()));
          String inFixStr = AceHelper.toInfix(fileAces.get(i).getBoolExp().toStringUtf8());
          ace.setBooleanExpression(inFixStr);
          aces.add(ace);
      }
      return aces;
    }

    /**
     * Maximum number of file ace expressions.
     */
    public final int MaxNumFileAces = 7;

    /**
     * Error entries carry only the name and code; aces, extra info and permission are null. -1
     * marks an exception rather than an errno.
     */
    public void addAceEntryError(ArrayList<FileAceEntry> acesList, Path f, int err) {
      acesList.add(new FileAceEntry(getName(f).toString(),
                                    null,
                                    err,
                                    null,
                                    null));
    }

    public ArrayList<FileAceEntry> getAces(Path f, boolean recursive) throws IOException {
      return getAces(f, recursive, 0);
    }

    public ArrayList<FileAceEntry> getAces(Path f, boolean recursive, int symLinkHeight) throws IOException {
      return getAces(f, recursive, symLinkHeight, -1);
    }

    public ArrayList<FileAceEntry> getAces(Path f, boolean recursive, int symLinkHeight, int serveridx) throws IOException {
      ArrayList<FileACE> aces = new ArrayList<FileACE>();
      ArrayList<FileAceEntry> acesList = new ArrayList<FileAceEntry>();
      FileAceMoreInfo aceMoreInfo = new FileAceMoreInfo();
      ErrorValue err = new ErrorValue();
      ClusterData clusterData;
      FsPermission permission = null;

      // Each symlink followed adds one, so a path reached through more than eight links is
      // reported as EINVAL.
      if (symLinkHeight > 8) {
        LOG.debug("Too many levels of symbolic links for path: " + getName(f).toString());
        addAceEntryError(acesList, f, Errno.EINVAL);
        return acesList;
      }

      int error;
      do {
        // A missing client is the one failure that throws; every other failure becomes an error
        // entry in the returned list.
        if ((clusterData = lookupClient(f)) == null) {
          throw new IOException("no cluster");
        }
        initError(err);
        // check whether the path is dir or file
        try {
          // The type check sits inside the redirect loop, so a trail path is stat'ed again before
          // the client call.
          MapRFileStatus stat = getMapRFileStatus(f);
          permission = stat.getPermission();
          if (stat.isSymlink()) {
            f = stat.getSymlink();
            symLinkHeight++;
            // The link target restarts the lookup with the raised height; serveridx is not passed
            // on.
            return getAces(f, recursive, symLinkHeight);
          } else if (!stat.isFile() && !stat.isDirectory()) {
            LOG.debug("Path " + getName(f).toString() + " is neither file/dir");
            addAceEntryError(acesList, f, Errno.EINVAL);
            return acesList;
          }
        } catch (Exception e) {
          LOG.error(e.getMessage());
          addAceEntryError(acesList, f, -1);
          return acesList;
        }
        error = clusterData.client.getAces(getName(f).toString(), aces, aceMoreInfo, err, userInfo, serveridx);

        if (error < 0) { error = -error; }
        // 136: redirected, retry on the trail path
        if (error == 136) {
          f = new Path(err.trailpath);
        }
      } while (error == 136);

      // The client's code is recorded in the entry even when nonzero, and the walk goes on to
      // children.
      acesList.add(new FileAceEntry(getName(f).toString(),
                                    aces,
                                    error,
                                    aceMoreInfo,
                                    permission));

      MapRFileStatus []childStatus = null;
      try {
        MapRFileStatus status = getMapRFileStatus(f);
        if (!status.isDirectory()) {
          return acesList;
        }

        if (!recursive) {
          return acesList;
        }

        // recursive
        childStatus = listStatus(f);
        if (childStatus == null && (err.error != 0)) {
          if (err.error < 0) { err.error = -err.error; }
          LOG.debug("Error in getting child status for path " + getName(f).toString() + ", error: " + err.error);
          addAceEntryError(acesList, f, err.error);
          return acesList;
        }
      } catch (Exception e) {
        LOG.debug("Error in getting child status for path " + getName(f).toString() + ", error: " + e.getMessage());
        addAceEntryError(acesList, f, -1);
        return acesList;
      }

      for (int i = 0; i < childStatus.length; i++) {
        // Children restart at height 0. Entries come out depth-first, each directory before its
        // contents.
        ArrayList<FileAceEntry> acesOneDir = getAces(childStatus[i].getPath(), recursive);
        acesList.addAll(acesOneDir);
      }

      return acesList;
    }

    public int delAces(Path f, boolean recursive) throws IOException {
      return delAces(f, recursive, 0);
    }

    public int delAces(Path f, boolean recursive, int symLinkHeight) throws IOException {
      ErrorValue err = new ErrorValue();
      ClusterData clusterData;

      // Same link limit as getAces, but failures here return -1 instead of an entry.
      if (symLinkHeight > 8) {
        LOG.debug("Too many levels of symbolic links for path: " + getName(f).toString());
        return -1;
      }
      int error;
      do {
        if ((clusterData = lookupClient(f)) == null) {
          throw new IOException("no cluster");
        }
        initError(err);
        try {
          MapRFileStatus stat = getMapRFileStatus(f);
          if (stat.isSymlink()) {
             f = stat.getSymlink();
             symLinkHeight++;
             return delAces(f, recursive, symLinkHeight);
          } else if (!stat.isFile() && !stat.isDirectory()) {
             LOG.debug("Path " + getName(f).toString() + " is neither file/dir");
             return -1;
          }
        } catch (Exception e) {
          LOG.error(e.getMessage());
          return -1;
        }

        error = clusterData.client.delAces(getName(f).toString(), err, userInfo);

        if (error < 0) { error = -error; }
        // 136: redirected, retry on the trail path
        if (error == 136) {
          f = new Path(err.trailpath);
        }
      } while (error == 136);
      // If the path itself fails, its children are not touched.
      if (error != 0) {
        return error;
      }

      MapRFileStatus status = getMapRFileStatus(f);
      if (!status.isDirectory()) {
        return error;
      }

      if (!recursive) {
        return error;
      }

      MapRFileStatus []childStatus = listStatus(f);
      if (childStatus == null && (err.error != 0)) {
        if (err.error < 0) { err.error = -err.error; }
        LOG.debug("Error in getting child status for path " + getName(f).toString() + ", error: " + err.error);
        return err.error;
      }

      // Every child is still visited after a failure, but only the first nonzero child code is
      // returned.
      for (int i = 0; i < childStatus.length; i++) {
        int childErr = delAces(childStatus[i].getPath(), recursive);
        if (childErr != 0 && error == 0) {
          error = childErr;
        }
      }

      return error;
    }

    public int setAces(Path f, ArrayList<FileACE> aces, boolean isSet, int noinherit, int preservemodebits,
                       boolean recursive, Path hintAcePath)
      throws IOException {
      return setAces(f, aces, isSet, noinherit, preservemodebits, recursive, hintAcePath, 0);
    }

    public int setAces(Path f, ArrayList<FileACE> aces, boolean isSet, int noinherit, int preservemodebits,
                       boolean recursive, Path hintAcePath, int symLinkHeight)
        throws IOException {
      ErrorValue err = new ErrorValue();
      ClusterData clusterData;

      // Same link limit; returns -1 rather than throwing.
      if (symLinkHeight > 8) {
          LOG.debug("Too many levels of symbolic links for path: " + getName(f).toString());
          return -1;
      }
      int error;
      do {
        if ((clusterData = lookupClient(f)) == null) {
          throw new IOException("no cluster");
        }
        initError(err);
        try {
          MapRFileStatus stat = getMapRFileStatus(f);
          if (stat.isSymlink()) {
            f = stat.getSymlink();
            symLinkHeight++;
            return setAces(f, aces, isSet, noinherit, preservemodebits, recursive, hintAcePath, symLinkHeight);
          } else if (!stat.isFile() && !stat.isDirectory()) {
            LOG.debug("Path " + getName(f).toString() + " is neither file/dir");
            return -1;
          }
        } catch (Exception e) {
          LOG.error(e.getMessage());
          return -1;
        }

        // The hint is passed to the client as a name.
        String hintAceName = hintAcePath != null ? getName(hintAcePath).toString() : null;
        error = clusterData.client.setAces(getName(f).toString(), aces, isSet, noinherit,
                                           preservemodebits, hintAceName, err, userInfo);
        if (error < 0) { error = -error; }
        // 136: redirected, retry on the trail path
        if (error == 136) {
          f = new Path(err.trailpath);
        }
      } while (error == 136);
      if (error != 0) {
        return error;
      }

      MapRFileStatus status = getMapRFileStatus(f);
      if (!status.isDirectory()) {
        return error;
      }

      if (!recursive) {
        return error;
      }

      MapRFileStatus []childStatus = listStatus(f);
      if (childStatus == null && (err.error != 0)) {
        if (err.error < 0) { err.error = -err.error; }
        LOG.debug("Error in getting child status for path " + getName(f).toString() + ", error: " + err.error);
        return err.error;
      }
      for (int i = 0; i < childStatus.length; i++) {
        // Children get the current directory as their hint path; only the top call uses the
        // caller's hint.
        int childErr = setAces(childStatus[i].getPath(), aces, isSet, noinherit, preservemodebits,
                               recursive, f);
        // Keeps the first child error and keeps walking the rest.
        if (childErr != 0 && error == 0) {
          error = childErr;
        }
      }

      return error;
    }

    /**
     * Sets the chunksize on a file or directory.
     */
    public int setChunkSize(Path f, final long val) throws IOException {

        // The size travels in long slot 0 and is read back by index in execute.
        final FSCommandHandler handler = new FSCommandHandler(this, f, null, null, new long[]{val}, null);
        int error = executeCommand(handler, new FSCommandHandler.ICommandExecutor<Integer>() {
            @Override
            public Integer execute(MapRClientImpl client)
            {
                return client.setChunkSize(getName(handler.getPath()).toString(), handler.getLongInput(0), handler.getErrorValue(), userInfo);
            }
        });

        if(error != 0) handleError(f, handler.getErrorValue());
        return error;
    }

}
