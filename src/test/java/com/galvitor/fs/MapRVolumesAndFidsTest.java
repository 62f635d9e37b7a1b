/*
 * Tests MapRFileSystem's volume, snapshot, fid-based file, key-value scan and cluster information
 * calls. It uses the cluster configured by MapRFileSystemTest.standInConf() plus an in-process
 * ZkTestServer. start() builds one shared fs and one ZooKeeper server, then puts the server's
 * address in the system property standin.zookeeper, which clusterInformation expects
 * getZkConnectString() to return. Each test works under its own top-level path because fs and its
 * data are shared. read() and write() close their streams, so written data is complete before it
 * is read back.
 */
package com.galvitor.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galvitor.fs.beans.QueryServiceParam;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Fileserver;
import com.google.protobuf.ByteString;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathId;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MapRVolumesAndFidsTest {

  /**
   * One temporary folder for the whole class holds the ZooKeeper server's data.
   */
  @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
  private static Configuration conf;
  private static MapRFileSystem fs;
  private static ZkTestServer zk;

  @BeforeClass
  public static void start() throws Exception {
    conf = MapRFileSystemTest.standInConf();
    fs = (MapRFileSystem) FileSystem.get(URI.create("maprfs:///"), conf);
    zk = new ZkTestServer(tmp.getRoot());
    // Set after fs exists; clusterInformation compares fs.getZkConnectString() to this address.
    System.setProperty("standin.zookeeper", zk.connectString());
  }

  /**
   * Reads the rest of the stream into a String in the platform charset; the finally block closes
   * the stream even when reading fails.
   */
  private static String read(FSDataInputStream in) throws IOException {
    try {
      return new String(IOUtils.toByteArray(in));
    } finally {
      in.close();
    }
  }

  /**
   * Closing right after the write makes the data readable by the next open.
   */
  private static void write(FSDataOutputStream out, String text) throws IOException {
    out.write(text.getBytes());
    out.close();
  }

  /**
   * A PathId with only a fid and null IPs, so openFid2 gets no server addresses from the caller.
   */
  private static PathId pathId(final String fid) {
    return new PathId() {
      public String getFid() {
        return fid;
      }

      public long[] getIPs() {
        return null;
      }
    };
  }

  @Test
  public void volumes() throws Exception {
    fs.mkdirs(new Path("/vols"));
    assertEquals(0, fs.mountVolume(null, "vol1", "/vols/v1", "root"));
    // Mounting vol1 a second time, at a path without a leading slash, returns -1 instead of 0.
    assertEquals(-1, fs.mountVolume(null, "vol1", "vols/v1", "root"));
    write(fs.create(new Path("/vols/v1/f")), "in vol1");
    int cid = fs.getCidFromPath(new Path("/vols/v1"));
    // The mount point belongs to the new volume, so its cid differs from its parent directory's
    // cid.
    assertNotEquals(fs.getCidFromPath(new Path("/vols")), cid);
    assertEquals("vol1", fs.getVolumeName(cid));
    assertEquals("vol1", fs.getVolumeNameCached(cid));
    MapRFileStatus f = fs.getMapRFileStatus(new Path("/vols/v1/f"));
    // A fid string maps back to the file's full path; the cached variant must agree.
    assertEquals("/vols/v1/f", fs.getMountPathFid(f.getFidStr()));
    assertEquals("/vols/v1/f", fs.getMountPathFidCached(f.getFidStr()));
    // The same path comes from the separate cid, cinum and uniq, with or without the trailing
    // flag.
    assertEquals("/vols/v1/f", fs.getMountPath(null, "root", cid, f.getCinum(), f.getUniq()));
    assertEquals("/vols/v1/f", fs.getMountPath(null, "root", cid, f.getCinum(), f.getUniq(), true));
    // "1.2" has only two parts and throws IOException.
    assertThrows(IOException.class, () -> fs.getMountPathFid("1.2"));

    assertEquals(0, fs.createSnapshot(null, "vol1", cid, cid, "s1", false, 0, "root"));
    // Repeating the snapshot name s1 returns 17 instead of 0.
    assertEquals(17, fs.createSnapshot(null, "vol1", cid, cid, "s1", false, 0, "root"));

    // The link resolves to vol1, and a file under it reads the volume's content.
    assertEquals(0, fs.createVolLink(null, "vol1", new Path("/vols/link"), true, false));
    assertEquals("vol1", fs.getMapRFileStatus(new Path("/vols/link")).getVolName());
    assertEquals("in vol1", read(fs.open(new Path("/vols/link/f"))));
    assertEquals(0, fs.deleteVolLink(null, "/vols/link"));
    assertFalse(fs.exists(new Path("/vols/link")));

    // After unmount the mount point is gone and the fid maps to null instead of throwing, but the
    // cid has no server.
    assertEquals(0, fs.unmountVolume(null, "vol1", "/vols/v1", "root", 0, 0, 0));
    assertFalse(fs.exists(new Path("/vols/v1")));
    assertNull(fs.getMountPathFid(f.getFidStr()));
    assertThrows(IOException.class, () -> fs.getServerForCid(cid));
    // Mounting again at a new path finds the file written before the unmount.
    assertEquals(0, fs.mountVolume(null, "vol1", "/vols/v2", "root"));
    assertEquals("in vol1", read(fs.open(new Path("/vols/v2/f"))));
  }

  @Test
  public void aSnapshotKeepsTheVolumeAsItWas() throws Exception {
    assertEquals(0, fs.mountVolume(null, "snapvol", "/snapvol", "root"));
    write(fs.create(new Path("/snapvol/d/f")), "old");
    int cid = fs.getCidFromPath(new Path("/snapvol"));
    assertEquals(0, fs.createSnapshot(null, "snapvol", cid, cid, "s1", false, 0, "root"));
    // The second create passes true to overwrite the file that the snapshot captured.
    write(fs.create(new Path("/snapvol/d/f"), true), "new");
    assertEquals("old", read(fs.open(new Path("/snapvol/.snapshot/s1/d/f"))));
    // s1 must be the first entry listed under .snapshot.
    assertEquals("s1", fs.listStatus(new Path("/snapvol/.snapshot"))[0].getPath().getName());
  }

  @Test
  public void anOutputStreamsFidServersOpenItsFileByFid() throws Exception {
    Path f = new Path("/servers/f");
    // The cast gives access to getFidServers, which is read before the stream is written and
    // closed.
    MapRFsDataOutputStream out = (MapRFsDataOutputStream) fs.create(f);
    long[] servers = out.getFidServers();
    write(out, "by fid");
    assertEquals(1, servers.length);
    // 6 is the byte length of "by fid"; the file is opened by fid on the servers the stream
    // reported.
    assertEquals("by fid", read(fs.openFid(fs.getMapRFileStatus(f).getFidStr(), servers, 0, 6)));
  }

  @Test
  public void byFid() throws Exception {
    // mkdirsFid returns the new directory's fid string, and createFid makes a child of that fid by
    // name.
    String dir = fs.mkdirsFid(new Path("/fid"));
    write(fs.createFid(dir, "a"), "hello");
    assertEquals("hello", read(fs.openFid(dir, "a", null)));
    String a = fs.getMapRFileStatus(new Path("/fid/a")).getFidStr();
    assertEquals("hello", read(fs.openFid(a, null, 0, 5)));
    // openFid2 takes a parent PathId with a child name, or the file's own PathId with a null name.
    assertEquals("hello", read(fs.openFid2(pathId(dir), "a", 0)));
    assertEquals("hello", read(fs.openFid2(pathId(a), null, 4096)));
    // true overwrites the existing child; false on an existing name throws IOException.
    write(fs.createFid(dir, "a", true), "bye");
    assertEquals("bye", read(fs.openFid(dir, "a", null)));
    assertThrows(IOException.class, () -> fs.createFid(dir, "a", false));

    String sub = fs.mkdirsFid(dir, "sub");
    assertEquals(fs.getMapRFileStatus(new Path("/fid/sub")).getFidStr(), sub);
    fs.setOwnerFid(a, "daemon", null);
    assertEquals("daemon", fs.getFileStatus(new Path("/fid/a")).getOwner());
    // The listing holds a and sub, with sub second.
    MapRFileStatus[] entries = fs.scanDir(null, dir);
    assertEquals(2, entries.length);
    assertEquals("sub", entries[1].getPath().getName());
    // deleteFid returns true once and false when the child is already gone.
    assertTrue(fs.deleteFid(dir, "a"));
    assertFalse(fs.exists(new Path("/fid/a")));
    assertFalse(fs.deleteFid(dir, "a"));
    // A non-numeric part gives IOException; the fid of the deleted file gives
    // FileNotFoundException.
    assertThrows(IOException.class, () -> fs.openFid("2049.x.1", null, 0, 0));
    assertThrows(FileNotFoundException.class, () -> fs.openFid(a, null, 0, 0));
  }

  /**
   * Decodes each key of the scan response as UTF-8, in response order.
   */
  private static List<String> keys(Fileserver.KvstoreScanResponse resp) {
    String[] keys = new String[resp.getKeysList().size()];
    for (int i = 0; i < keys.length; i++) {
      keys[i] = resp.getKeysList().get(i).toStringUtf8();
    }
    return Arrays.asList(keys);
  }

  private static Fileserver.KvStoreKey key(String k) {
    return Fileserver.KvStoreKey.newBuilder().setKey(ByteString.copyFromUtf8(k)).build();
  }

  @Test
  public void keyValueScans() throws Exception {
    // The directory's child names serve as the scanned keys.
    String dir = fs.mkdirsFid(new Path("/kv"));
    for (String name : new String[] {"a", "b", "c"}) {
      fs.create(new Path("/kv/" + name)).close();
    }
    String c = fs.getMapRFileStatus(new Path("/kv/c")).getFidStr();
    assertEquals(Arrays.asList("a", "b", "c"),
        keys(Fileserver.KvstoreScanResponse.parseFrom(fs.scanKV(null, dir, new byte[0], null, 0))));
    // With start a and end c only b comes back, so neither bound is included in this scan.
    assertEquals(Arrays.asList("b"),
        keys(Fileserver.KvstoreScanResponse.parseFrom(fs.scanKV(null, dir, "a".getBytes(), "c".getBytes(), 5))));
    // With the trailing flag set the start key a itself is returned, unlike the scan above.
    assertEquals(Arrays.asList("a"),
        keys(Fileserver.KvstoreScanResponse.parseFrom(fs.scanKV(null, dir, "a".getBytes(), null, 1, true))));

    // A fid string is three dot-separated numbers: cid, cinum and uniq.
    String[] f = dir.split("\\.");
    Common.FidMsg fid = Common.FidMsg.newBuilder().setCid(Integer.parseInt(f[0]))
        .setCinum(Integer.parseInt(f[1])).setUniq(Integer.parseInt(f[2])).build();
    // From key b both b and c are returned, and each value holds the child's fid string, so value
    // 1 is c's fid.
    Fileserver.KvstoreScanResponse resp = fs.scanKVGivenFid(new Path("/kv"), fid, key("b"), null);
    assertEquals(Arrays.asList("b", "c"), keys(resp));
    assertEquals(c, resp.getValuesList().get(1).toStringUtf8());
    assertEquals(c, fs.lookupKV(new Path("/kv"), key("c")).getValue().toStringUtf8());
    // A key that is not present yields a response without a value, not an exception; a missing
    // directory throws.
    assertFalse(fs.lookupKV(new Path("/kv"), key("d")).hasValue());
    assertThrows(IOException.class, () -> fs.lookupKV(new Path("/none"), key("c")));
  }

  @Test
  public void clusterInformation() throws Exception {
    assertEquals(zk.connectString(), fs.getZkConnectString());
    // The parameters are set and read back for the default cluster; after clearing, the
    // no-argument read throws FileNotFoundException.
    fs.setQueryServiceParam(new QueryServiceParam(true, null, Collections.singletonMap("url", "jdbc:q://h:1")));
    QueryServiceParam got = fs.getQueryServiceParam(fs.getDefaultClusterName());
    assertTrue(got.isEnabled());
    assertEquals(Collections.singletonMap("url", "jdbc:q://h:1"), got.getConnectionParams());
    fs.clearQueryServiceParam(fs.getDefaultClusterName());
    assertThrows(FileNotFoundException.class, () -> fs.getQueryServiceParam());
    // An unknown cluster name fails get, set and clear alike with ClusterNotFoundException.
    assertThrows(ClusterNotFoundException.class, () -> fs.getQueryServiceParam("no.cluster"));
    assertThrows(ClusterNotFoundException.class, () -> fs.setQueryServiceParam("no.cluster", got));
    assertThrows(ClusterNotFoundException.class, () -> fs.clearQueryServiceParam("no.cluster"));

    Configuration c = new Configuration(conf);
    // The entries carry spaces around commas, yet they parse into two addresses, the second with
    // port 9002.
    c.set("mapred.job.tracker", " jt1:9001 , jt2:9002 ");
    InetSocketAddress[] addrs = fs.getJobTrackerAddrs(c);
    assertEquals(2, addrs.length);
    assertEquals(9002, addrs[1].getPort());
    ServiceWatcher w = new ServiceWatcher(zk.connectString());
    w.connect();
    // The parent nodes are created first because ZooKeeper only creates a node whose parent
    // exists.
    w.create("/services", null, ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
    w.create(MapRClientImpl.JOBTRACKER_PATH, null, ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
    w.create(MapRClientImpl.JOBTRACKER_PATH + "/127.0.0.1:9003", null, ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
    w.close();
    // With a maprfs URI the job tracker address comes from the node registered in ZooKeeper, port
    // 9003; a null configuration gives one address too.
    c.set("mapred.job.tracker", "maprfs:///");
    addrs = fs.getJobTrackerAddrs(c);
    assertEquals(1, addrs.length);
    assertEquals(9003, addrs[0].getPort());
    assertEquals(1, fs.getJobTrackerAddrs(null).length);

    assertTrue(MapRFileSystem.isFidString("2049.5.7"));
    // Each form lacks three numeric parts or is null, and validateFid throws IOException for all
    // of them.
    for (String bad : new String[] {"2049.5", "2049.5.x", "2049..7", "/a/b", null}) {
      assertThrows(IOException.class, () -> MapRFileSystem.validateFid(bad));
    }
  }
}
