package com.galvitor.fs;
import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.GatewaySource;
import com.galvitor.fs.jni.IPPort;
import com.galvitor.fs.jni.MapRClientInitParams;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.proto.Dbserver;
import com.galvitor.fs.proto.Marlincommon;
import com.galvitor.fs.util.Fids;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathId;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.Credentials;
import org.apache.hadoop.security.token.Token;

/****************************************************************************
 * MapRFileSystem implements the FileSystem interface for accessing
 * the MapR Data Platform.
 *
 ****************************************************************************/
public class MapRFileSystem extends FileSystem implements MapRConstants {
  private static final Log LOG;

  private static  ClusterConf clusterConf;
  private class ClusterData {
    public MapRClientImpl client;

    public ClusterData(MapRClientImpl client) {
      this.client = client;
    }
  }

  private URI        uri         = null;
  private String     clusterName = null;

  private Boolean    clusterNameUnique;
  private List<ClusterConf.ClusterEntry> localClusterList = new ArrayList<ClusterConf.ClusterEntry>();

  /* Default chunk size */
  private long chunkSize = (256 * 1024 * 1024);

  private static MapRClientInitParams clientInitParams;
  private MapRUserInfo userInfo = null;

  /**
   * getScanRangeStats stats - Fetch scan range stats
   * @param tableURI the table URI
   * @param indexFid the index fid
   * @param stKey the start key
   * @param endKey the end key
   * @return the scan range stats
   * @throws IOException - generic Java exception
   */
  public Dbserver.TableBasicStats getScanRangeStats(Path tableURI, String indexFid, byte[] stKey, byte[] endKey)
          throws IOException {

    String trailPath = "";
    Dbserver.TableBasicStats scrStats = null;
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);
    // The loop re-resolves the client on every pass because a 136 result replaces tableURI with
    // err.trailpath, which may belong to another cluster. The loop stops after 8 such hops, and a
    // run that is still at 136 then falls through to the error below.
    do {
      ClusterData clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + tableName);
      }
      initError(err);
      scrStats = clusterData.client.getScanRangeStats(tableName, indexFid, stKey, endKey, err, this.userInfo);
      // The client may report the error as a negative value. Flipping the sign lets the
      // comparisons against 136 and 0 work either way, and gives Errno.toString a positive code.
      if (err.error < 0) {
        err.error = -err.error;
      }
      // 136: retry with the path returned in err.trailpath
      if (err.error == 136) {
        trailPath = err.trailpath;
        tableURI = new Path(trailPath);
        tableName = getName(tableURI);
        clusterCount++;
      }
    } while (err.error == 136 && clusterCount < 8);
    // A zero error is not enough here: a null result is also turned into an ErrnoException, so
    // callers never receive null from this method.
    if (err.error != 0 || scrStats == null) {
      // Keys are decoded as UTF-8 only to build the message. Binary keys may show up garbled, but
      // the exception is still thrown.
      String stKeyStr  = new String(stKey,"UTF-8");
      String endKeyStr = new String(endKey,"UTF-8");
      throw new ErrnoException("Failed to fetch scan range stats for table " + tableName + ", " +
          (indexFid != null ? indexFid + ", " : "") + " with startkey " + stKeyStr +
          " and endKey " + endKeyStr + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")", err.error);
    }

    return scrStats;
  }

  public Dbserver.TableReplicaListResponse listTableIndexes(Path tableURI, boolean wantStats,
    boolean skipFieldsReadPermCheck, boolean refreshNow) throws IOException {
    return listTableDownstreams(
                tableURI, wantStats, skipFieldsReadPermCheck, refreshNow,
                MapRClientImpl.TableDownstreamType.Indexes, false /* getCompactInfo */);

  }

  public Dbserver.TableReplicaListResponse listTableReplicas(Path tableURI, boolean wantStats, boolean refreshNow,
                                                         boolean getCompactInfo) throws IOException {
    return listTableDownstreams(
      tableURI, wantStats, false/*skipFieldsReadPermCheck*/, refreshNow,
      MapRClientImpl.TableDownstreamType.Replica, getCompactInfo);
  }

    /**
     * This is the shared body for listTableIndexes and listTableReplicas, and type picks which
     * downstreams are listed. Unlike getScanRangeStats, only the error code is checked, so a zero
     * error with a null response is returned as null.
     */
    private Dbserver.TableReplicaListResponse listTableDownstreams(
        Path tableURI, boolean wantStats,
        boolean skipFieldsReadPermCheck, boolean refreshNow,
        MapRClientImpl.TableDownstreamType type, boolean getCompactInfo) throws IOException {

    String trailPath = "";
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    Dbserver.TableReplicaListResponse replicaList = null;
    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        replicaList = clusterData.client.listTableDownstreams(
            tableName, wantStats,
            skipFieldsReadPermCheck, refreshNow,
            type, getCompactInfo, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        // This follows the same redirect rule as getScanRangeStats: switch to the returned path
        // and retry, up to 8 hops.
        if (err.error == 136) {
            trailPath = err.trailpath;
            tableURI = new Path(trailPath);
            tableName = getName(tableURI);
            clusterCount++;
        }
    } while (err.error == 136 && clusterCount < 8);

    if (err.error != 0) {
        throw new ErrnoException(
            "Failed to list " +
            (type == MapRClientImpl.TableDownstreamType.Indexes ? "index" : "replicas or changelogs") +
            " for table: " + tableName + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")",
            err.error);
    }
    return replicaList;
  }

    public void removeTableReplica(Path tableURI, Dbserver.TableReplicaDesc desc) throws IOException {
    String trailPath = "";
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    // A non-empty topic name marks a changelog, and that check wins over siInfo. An entry with
    // both is reported as a changelog. These flags only shape the error text and are not sent
    // anywhere.
    final boolean isChangelog = (desc.hasTopicName() && !desc.getTopicName().equals("")); // Replica is a Changelog

    final boolean isIndex = !isChangelog && desc.hasSiInfo();                     // Replica is an index

    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        clusterData.client.removeTableReplica(tableName, desc, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        if (err.error == 136) {
            trailPath = err.trailpath;
            tableURI = new Path(trailPath);
            tableName = getName(tableURI);
            clusterCount++;
        } else if (err.error == 38) {
            throw new IOException("Failed to remove " +
                    (isChangelog ? "changelog" : isIndex ? "index" : "replica") +
                    " for table: " + tableName + ", " +
                    "Error: Operation not permitted, need an Enterprise license with Database module (for tables), " +
                    "Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, " +
                    "enable new features using 'maprcli cluster feature enable -all'.");
        }
    } while (err.error == 136 && clusterCount < 8);

    if (err.error != 0) {
        throw new ErrnoException(
            "Failed to remove " +
            (isChangelog ? "changelog" : isIndex ? "index" : "replica") +
            " for table: " + tableName + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")",
            err.error);
    }
  }

    public void addTableUpstream(Path tableURI, Dbserver.TableUpstreamDesc desc) throws IOException {
    String trailPath = "";
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    // This uses the same redirect-and-retry pattern as the other table operations: up to 8 hops on
    // 136, and an immediate licensing IOException on 38.
    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        clusterData.client.addTableUpstream(tableName, desc, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        if (err.error == 136) {
            trailPath = err.trailpath;
            tableURI = new Path(trailPath);
            tableName = getName(tableURI);
            clusterCount++;
        } else if (err.error == 38) {
            throw new IOException("Failed to add upstream for table: " + tableName + ", " +
                "Error: Operation not permitted, need an Enterprise license with Database module (for tables), " +
                "Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, " +
                "enable new features using 'maprcli cluster feature enable -all'.");
        }
    } while (err.error == 136 && clusterCount < 8);

    if (err.error != 0) {
        throw new ErrnoException(
            "Failed to add upstream for table: " + tableName + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")",
            err.error);
    }
  }

  /**
   * This follows the same redirect loop. Only the error code is checked, so a zero error with a
   * null list returns null.
   */
  public Dbserver.TableUpstreamListResponse listTableUpstreams(Path tableURI) throws IOException {
    String trailPath = "";
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    Dbserver.TableUpstreamListResponse upstreamList = null;
    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        upstreamList = clusterData.client.listTableUpstreams(tableName, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        if (err.error == 136) {
            trailPath = err.trailpath;
            tableURI = new Path(trailPath);
            tableName = getName(tableURI);
            clusterCount++;
        }
    } while (err.error == 136 && clusterCount < 8);

    if (err.error != 0) {
      throw new ErrnoException(
          "Failed to list upstreams for table: " + tableName + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")",
          err.error);
    }
    return upstreamList;
  }

  public void removeTableUpstream(Path tableURI, Dbserver.TableUpstreamDesc desc) throws IOException {
    String trailPath = "";
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        clusterData.client.removeTableUpstream(tableName, desc, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        if (err.error == 136) {
            trailPath = err.trailpath;
            tableURI = new Path(trailPath);
            tableName = getName(tableURI);
            clusterCount++;
        } else if (err.error == 38) {
            throw new IOException("Failed to remove upstream for table: " + tableName + ", " +
                "Error: Operation not permitted, need an Enterprise license with Database module (for tables), " +
                "Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, " +
                "enable new features using 'maprcli cluster feature enable -all'.");
        }
    } while (err.error == 136 && clusterCount < 8);

    if (err.error != 0) {
        throw new ErrnoException(
            "Failed to remove upstream for table: " + tableName + ", Error: " + Errno.toString(err.error) +
                " (" + err.error + ")", err.error);
    }
  }

    /**
     * Symlinks are followed until a non-link is reached. A relative link target is resolved
     * against the parent directory of the link itself, not against the original path. Any missing
     * hop yields null, as does a final target that is not a table.
     */
    public Path resolveTablePath(Path path) throws IOException {
        if (!exists(path)) return null;

        MapRFileStatus status = getMapRFileStatus(path);
        while (status.isSymlink()) {
            Path symlink = status.getSymlink();
            if (!symlink.isAbsolute()) {
                symlink = new Path(status.getPath().getParent(), symlink);
            }
            if (!exists(symlink)) return null;
            status = getMapRFileStatus(symlink);
        }
        if (status.isTable()) {
            return status.getPath();
        }
        return null;
    }


    /**
     * A path counts as a table if it resolves to one through symlinks, so a link to a table
     * returns true.
     */
    public boolean isTable(Path path) throws IOException {
        Path tablePath = resolveTablePath(path);
        if (tablePath == null) return false;
        return true;
    }

    public boolean isJsonTable(Path path) throws IOException {
        if (!isTable(path)) return false;

        // Properties are read through the original path. An attribute that is absent is treated as
        // false.
        Dbserver.TableAttr attr = getTableProperties(path).getAttr();
        if (attr.hasJson()) return attr.getJson();

        return false;
    }

    public boolean isStream(Path path) throws IOException {
        if (!isTable(path)) return false;

        Dbserver.TableAttr attr = getTableProperties(path).getAttr();

        if (attr.hasIsMarlinTable()) return attr.getIsMarlinTable();

        return false;
    }

    public boolean isChangelog( Path path ) throws IOException {
        if( !isTable(path) ) {
            return false;
        }

        Dbserver.TableAttr attr = getTableProperties(path).getAttr();

        // A changelog must first be a stream (marlin) table. The changelog flag is consulted only
        // after that check passes.
        if( !(attr.hasIsMarlinTable() && attr.getIsMarlinTable()) ) {
            return false;
        }

        if( attr.hasMarlinAttr() ) {
            Marlincommon.MarlinTableAttr mattr= attr.getMarlinAttr();
            if( mattr.hasIsChangelog() ) {
                return mattr.getIsChangelog();
            }
        }
        return false;
    }

    /**
     * Codes not listed here return null, so callers must handle a null message.
     */
    private String SIInfoCodeToString(Dbserver.SIInfo code) {
      switch (code) {
        case SI_NOT_SUPPORTED:
          return "Secondary Indexes not supported";
        case SI_GATEWAYS_NOT_CONFIGURED:
          return "Cluster Gateways are not configured or are unreachable";
        case SI_INCL_FIELD_SPANS_MULTI_CF:
          return "Data for Secondary Index included field may not span more than one column family";
        case SI_ARRAY_FIELD_CARTESIAN_PRODUCT:
          return "Array Index resulting in cartesian product is not supported";
        case SI_ARRAY_FIELD_TYPE_CONFLICTING:
          return "Adding both array and non-array index on the same field is not supported";
        default:
          return null;
      }
    }

    /**
     * This compares against the protobuf enum numbers. Any unknown number, including an unset
     * source, prints as "None".
     */
    public String GatewaySourceToString(int source) {
        if (source == Dbserver.GatewayLookupSource.GW_SOURCE_DNS.getNumber()) {
          return "DNS";
        } else if (source == Dbserver.GatewayLookupSource.GW_SOURCE_CLDB.getNumber()) {
          return "CLDB";
        } else if (source == Dbserver.GatewayLookupSource.GW_SOURCE_CONF.getNumber()) {
          return "mapr-clusters.conf";
        } else {
          return "None";
        }
    }


    public IPPort[] getGatewayIps(String file, String dstCluster, boolean skipCache, GatewaySource source) throws IOException {
        ErrorValue err = new ErrorValue();

        int clusterCount = 0;
        IPPort [] ipPorts = null;
        // The table name and the client both come from file. A 136 result rewrites file, so the
        // next pass may reach another cluster.
        String tableName = getName(new Path(file));
        do {
            ClusterData clusterData = lookupClient(new Path(file));
            if (clusterData == null) {
                LOG.error("Failed to get cluster info for file: " + file);
                throw new IOException("Invalid cluster provided");
            }
            initError(err);
            ipPorts = clusterData.client.getGatewayIps(tableName, dstCluster, skipCache, source, err, this.userInfo);
            if (err.error < 0) {
                err.error = -err.error;
            }
            if (err.error == 136) {
                file = err.trailpath;
                tableName = getName(new Path(file));
                clusterCount++;
            } else if (err.error == 38) {
              throw new IOException("Failed to get gateway Ips. Error: Operation not permitted, need " +
                  "license with MapR-DB support enabled.");
            }
        } while (err.error == 136 && clusterCount < 8);
        // Error 104 gets its own message naming the lookup source that was tried. A null source is
        // reported as "None".
        if (err.error == 104) {
           throw new IOException("No valid gateways found. Source tried: "
               + (source != null ? GatewaySourceToString(source.source) : "None"));
        } else if (err.error != 0) {
          throw new IOException("Failed to get gateway Ips, Error: " + Errno.toString(err.error) + " (" + err.error + ")" );
        }
        return ipPorts;
    }

    public IPPort[] getGatewayIps(String file) throws IOException {
        return getGatewayIps(file, null, false, null);
    }

}
