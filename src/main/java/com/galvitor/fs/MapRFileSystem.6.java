package com.galvitor.fs;

import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.IOExceptionWithErrorCode;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Dbserver;
import com.galvitor.fs.tables.TableBasicAttrs;
import com.galvitor.fs.tables.TableProperties;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

public class MapRFileSystem extends FileSystem implements MapRConstants {
    private static final Log LOG;

    /**
     * Holds the native client for one cluster; the methods below get one from lookupClient(path)
     * and make every call through ClusterData.client.
     */
    private class ClusterData {
        public MapRClientImpl client;

        public ClusterData(MapRClientImpl client) {
            this.client = client;
        }
    }

    /**
     * Starts as null and is passed as-is to most client calls; the split, pack, merge, tablet stat
     * and container info calls do not take it.
     */
    private MapRUserInfo userInfo = null;

    public void modifyColumnFamily(Path path, String columnFamily, Dbserver.ColumnFamilyAttr schFamily, AceHelper.DBPermission dbperm) throws IOException {
        // toBuilder() copies the message, so the caller's schFamily keeps its aces; the new ones
        // from the DBPermission are added only to the copy sent.
        modifyColumnFamily(path, columnFamily, schFamily.toBuilder().addAllAces(AceHelper.getCfPermission(dbperm)).build());
    }

    /**
     * Runs the native call and, while the error is 136, repeats it against errorValue.trailpath.
     * retryCount rises by one per 136 and the loop stops at 8, so there are at most 8 calls. If
     * the eighth still returns 136, it falls through and is thrown as an ErrnoException carrying
     * 136.
     */
    public void modifyColumnFamily(Path path, String columnFamily, Dbserver.ColumnFamilyAttr schFamily) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            // Looked up on every pass, not once, because a 136 replaces path and the new path can
            // resolve to a different client.
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            // Reset before every call so an error code or trailpath from the previous pass is
            // never read as this call's result.
            initError(errorValue);
            clusterData.client.modifyColumnFamily(fileName, columnFamily, schFamily, errorValue, this.userInfo);

            // The native layer can report the code with either sign. Folding it to positive lets
            // the 136 and 38 checks and the Errno.toString text match both forms.
            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            // The 38 branch throws a plain IOException, so unlike the ErrnoException below, the
            // caller gets no error code, only the message.
            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to modify columnfamily on table: " + fileName +
                        " with name " + columnFamily + ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < 8);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to modify columnfamily on table: " + fileName +
                    " with name " + columnFamily + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Follows the same 136 redirect loop as modifyColumnFamily, limited to 8 calls, with 38 turned
     * into a plain IOException.
     */
    public void deleteColumnFamily(Path path, String columnFamily) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.deleteColumnFamily(fileName, columnFamily, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to delete columnfamily on table: " + fileName +
                        " with name " + columnFamily + ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < 8);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to delete columnfamily on table: " + fileName +
                    " with name " + columnFamily + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Defaults useCached to false.
     */
    public List<Dbserver.ColumnFamilyAttr> listColumnFamily(Path path, boolean wantAces) throws IOException {
        return listColumnFamily(path, wantAces, false);
    }

    /**
     * Unlike the other table calls, 38 is not treated specially here. Any non-zero code goes to
     * handleError with the path after the last redirect, and the list is returned only if that
     * does not throw.
     */
    public List<Dbserver.ColumnFamilyAttr> listColumnFamily(Path path, boolean wantAces, boolean useCached) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        List<Dbserver.ColumnFamilyAttr> columnFamiliesList;
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            columnFamiliesList = clusterData.client.listColumnFamily(fileName, wantAces, useCached, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            }
        } while(errorValue.error == 136 && retryCount < 8);

        handleError(path, errorValue);

        return columnFamiliesList;
    }

    /**
     * The overloads without newuuid pass false.
     */
    public void modifyTableAttr(Path path, Dbserver.TableAttr attrMsg, AceHelper.DBPermission dbperm) throws IOException {
        modifyTableAttr(path, attrMsg, AceHelper.getTablePermission(dbperm), false);
    }

    public void modifyTableAttr(Path path, Dbserver.TableAttr attrMsg, AceHelper.DBPermission dbperm, boolean newuuid) throws IOException {
        modifyTableAttr(path, attrMsg, AceHelper.getTablePermission(dbperm), newuuid);
    }

    public void modifyTableAttr(Path path, Dbserver.TableAttr attrMsg, Dbserver.TableAces aces) throws IOException {
        modifyTableAttr(path, attrMsg, aces, false);
    }

    /**
     * Same redirect loop, limited to 8 calls. Here 38 is thrown as IOExceptionWithErrorCode, so
     * the code stays available to callers, unlike the column family methods.
     */
    public void modifyTableAttr(Path path, Dbserver.TableAttr attrMsg, Dbserver.TableAces aces, boolean newuuid) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.modifyTableAttr(fileName, attrMsg, aces, newuuid, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOExceptionWithErrorCode(
                    "Failed to modify attribute on table: " + fileName +
                        ", Error: Operation not permitted, need license with MapR-DB/streams support enabled. If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.", errorValue.error);
            }

        } while(errorValue.error == 136 && retryCount < 8);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to modify attribute on table: " + fileName + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * After the redirect loop, codes 2 and 22 become FileNotFoundException and every other
     * non-zero code becomes a plain IOException. The code then appears only in the message text.
     */
    public TableBasicAttrs getTableBasicAttrs(Path path) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        Dbserver.OpenBasicAttrs msg;
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            msg = clusterData.client.getTableBasicAttrs(fileName, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            }
        } while(errorValue.error == 136 && retryCount < 8);

        if (errorValue.error != 0) {
            String errStr = "Failed to get basic attributes on table: " + fileName + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")";
            switch(errorValue.error) {
                case 2:
                case 22:
                    throw new FileNotFoundException(errStr);
                default:
                    throw new IOException(errStr);
            }
        }

        // Reached only with error 0, so msg comes from the last call, made after any redirects.
        return new TableBasicAttrs(msg);
    }

    /**
     * Uses the same error mapping as getTableBasicAttrs: 2 and 22 give FileNotFoundException,
     * anything else non-zero gives IOException.
     */
    public TableProperties getTableProperties(Path path) throws IOException {

        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        TableProperties tableProperties;
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            tableProperties = clusterData.client.getTableProperties(fileName, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            }
        } while(errorValue.error == 136 && retryCount < 8);

        if (errorValue.error != 0) {
            String errStr = "Failed to list attributes on table: " + fileName + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")";
            switch(errorValue.error) {
                case 2:
                case 22:
                    throw new FileNotFoundException(errStr);
                default:
                    throw new IOException(errStr);
            }
        }
        return tableProperties;
    }

    /**
     * The native call is addressed by fidstr alone. path only selects the client and names the
     * table in messages, and a 136 changes only those two things.
     */
    public void splitTableRegion(Path path, String fidstr, boolean ignoreRegionTooSmallError) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            // No userInfo is passed, unlike the table attribute calls.
            clusterData.client.splitTableRegion(fidstr, ignoreRegionTooSmallError, errorValue);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to split region of table: " + fileName +
                        ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < 8);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to split region of table: " + fileName +
                    ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Like splitTableRegion, the call uses fidstr and passes ctype to the client unchanged. path
     * only chooses the client and the name shown in errors.
     */
    public void packTableRegion(Path path, String fidstr, int ctype) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.packTableRegion(fidstr, ctype, errorValue);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to pack region of table: " + fileName +
                        ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < 8);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to pack region of table: " + fileName +
                    ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Like splitTableRegion, the call uses fidstr. path only chooses the client and the name shown
     * in errors.
     */
    public void mergeTableRegion(Path path, String fidstr) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.mergeTableRegion(fidstr, errorValue);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to merge region of table: " + fileName +
                        ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < 8);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to merge region of table: " + fileName +
                    ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    public MapRTabletScanner getTabletScanner(Path path, String indexFid) throws IOException {
        return getTabletScanner(path, indexFid, false, false);
    }

    public MapRTabletScanner getTabletScanner(Path path, String indexFid, boolean needSpaceUsage, boolean prefetchTabletMap) throws IOException {
        MapRTabletScanner scanner = new MapRTabletScanner(this, path, indexFid, needSpaceUsage, prefetchTabletMap);
        return scanner;
    }

    public MapRTabletScanner getTabletScanner(Path path, String indexFid, byte[] startKey) throws IOException {
        MapRTabletScanner scanner = new MapRTabletScanner(this, path, indexFid, startKey);
        return scanner;
    }

    public MapRTabletScanner getTabletScanner(Path path, String indexFid, byte[] startKey, byte[] endKey,
            boolean needSpaceUsage, boolean prefetchTabletMap) throws IOException {
        MapRTabletScanner scanner = new MapRTabletScanner(this, path, indexFid, startKey, endKey, needSpaceUsage,
                prefetchTabletMap);
        return scanner;
    }

    /**
     * A single call with no 136 redirect handling. A non-zero error or a null response both end in
     * an IOException.
     */
    public Dbserver.TabletStatResponse getTabletStat(Path path, Common.FidMsg tabletFid) throws IOException {
        MapRFileSystem.ClusterData clusterData = lookupClient(path);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for path: " + path.toString());
        }

        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        initError(errorValue);
        Dbserver.TabletStatResponse resp = clusterData.client.getTabletStat(tabletFid, errorValue);
        if (errorValue.error == 0 && resp != null) {
            return resp;
        }

        // Formats the fid as cid.cinum.uniq, for example 2049.32.262. The error code is not
        // included.
        String fid = tabletFid.getCid() + "." + tabletFid.getCinum() + "." + tabletFid.getUniq();
        throw new IOException("Failed to get tablet stat for fid: " + fid);
    }

    /**
     * Decides the kind once, before the loop. If the replica class name equals the default
     * changelog class name, it is a changelog. Otherwise, if SiInfo is set, it is an index.
     * Otherwise it is a replica. The kind selects the wording and which enum ret is read as.
     */
    public void addTableReplica(Path path, Dbserver.TableReplicaDesc desc, Dbserver.TableReplAutoSetupInfo ainfo)
            throws IOException, UnsupportedOperationException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        boolean isChangelog = false;
        boolean isIndex = false;
        if (desc.hasReplicaClassName() && desc.getReplicaClassName()
                .equals(Dbserver.DBInternalDefaults.getDefaultInstance().getReplicaClassNameForChangeLog())) {
            isChangelog = true;
        } else if (desc.hasSiInfo()) {
            isIndex = true;
        }
        String errStr = "Failed to add " + (isChangelog ? "changelog" : isIndex ? "index" : "replica") + " for table: " + fileName;
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            int ret = clusterData.client.addTableReplica(fileName, desc, ainfo, errorValue, this.userInfo);

            // On failure the return value tells whether the feature is available on the cluster
            if (errorValue.error != 0) {
                if (isChangelog) {
                    // ret is read as an ordinal of the enum for this kind. Only the ENABLED and
                    // NOT_DETERMINED values let the code fall through to the normal error
                    // handling. Every other value throws UnsupportedOperationException right away.
                    Dbserver.ChangelogInfo cloginfo = Dbserver.ChangelogInfo.values()[ret];
                    if (cloginfo != Dbserver.ChangelogInfo.CLOG_ENABLED
                            && cloginfo != Dbserver.ChangelogInfo.CLOG_NOT_DETERMINED) {
                        throw new UnsupportedOperationException(errStr + " ChangelogInfo " + cloginfo.toString());
                    }
                } else if (isIndex) {
                    Dbserver.SIInfo siInfo = Dbserver.SIInfo.values()[ret];
                    if (siInfo != Dbserver.SIInfo.SI_ENABLED && siInfo != Dbserver.SIInfo.SI_NOT_DETERMINED) {
                        throw new UnsupportedOperationException(errStr + " : " + SIInfoCodeToString(siInfo));
                    }
                } else {
                    Dbserver.DirectCopyInfo dcinfo = Dbserver.DirectCopyInfo.values()[ret];
                    if (dcinfo != Dbserver.DirectCopyInfo.DC_ENABLED
                            && dcinfo != Dbserver.DirectCopyInfo.DC_NOT_DETERMINED) {
                        throw new UnsupportedOperationException(errStr + " DirectCopyInfo " + dcinfo.toString());
                    }
                }
            }

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(new StringBuilder().append(errStr).append(", ")
                        .append("Error: Operation not permitted, need an Enterprise license with Database module (for tables), Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.")
                        .toString());
            }

        } while(errorValue.error == 136 && retryCount < 8);

        // Code 17 gets an "already exists" message for the kind. That ErrnoException is built
        // without the error code, unlike the general one below.
        if (errorValue.error != 0) {
            if (errorValue.error == 17) {
                throw new ErrnoException(errStr + ", Error: "
                        + (isChangelog ? "changelog" : isIndex ? "index" : "replica") + " already exists");
            }
            throw new ErrnoException(
                errStr + ", Error *** : " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Passes a null topicName, so this overload always words its errors as "replica".
     */
    public void editTableReplica(Path path, String clusterName, String replicaPath, boolean allowAllCfs,
            Dbserver.TableReplicaDesc desc) throws IOException {
        editTableReplica(path, clusterName, replicaPath, null, allowAllCfs, desc);
    }

    public void editTableReplica(Path path, String clusterName, String replicaPath, String topicName,
            boolean allowAllCfs, Dbserver.TableReplicaDesc desc) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        boolean isChangelog = false;
        // A non-null, non-empty topicName marks the call as a changelog edit. This affects only
        // the wording of the error messages.
        if (topicName != null && !topicName.equals("")) {
            isChangelog = true;
        }
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.editTableReplica(fileName, clusterName, replicaPath, topicName, allowAllCfs, desc, errorValue,
                    this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(new StringBuilder().append("Failed to edit ")
                        .append(isChangelog ? "changelog" : "replica").append(" for table: ").append(fileName)
                        .append(", ")
                        .append("Error: Operation not permitted, need an Enterprise license with Database module (for tables), Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.")
                        .toString());
            }

        } while(errorValue.error == 136 && retryCount < 8);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to edit " + (isChangelog ? "changelog" : "replica") + " for table: " + fileName +
                    ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Reuses the 136 redirect loop, limited to 8 calls, with no special case for 38.
     */
    public Dbserver.TableBasicStats getTableStats(Path path, String indexFid) throws IOException {
        Dbserver.TableBasicStats basicStats = null;
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            basicStats = clusterData.client.getTableStats(fileName, indexFid, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            }
        } while(errorValue.error == 136 && retryCount < 8);

        // Needs both a zero code and non-null stats. A null result with code 0 still throws, and
        // the message then reports error 0.
        if (errorValue.error == 0 && basicStats != null) {
            return basicStats;
        }
        throw new ErrnoException(
            "Failed to fetch stats for table " + fileName + ", " +
                (indexFid != null ? indexFid + ", " : "") + "Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
    }
}
