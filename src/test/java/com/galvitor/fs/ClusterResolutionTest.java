package com.galvitor.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClusterResolutionTest {

  private static Configuration conf;

  @BeforeClass
  public static void start() throws Exception {
    conf = MapRFileSystemTest.standInConf();
  }

  private static long cldb(int a, int b, int c, int d, int port) {
    // Packs an IPv4 address into the top 32 bits, a in bits 56 to 63 down to d in bits 32 to 39,
    // and adds the port in the low bits. For example, cldb(127, 0, 0, 2, 7223) is (127 << 56) + (2
    // << 32) + 7223.
    return ((long) a << 56 | (long) b << 48 | (long) c << 40 | (long) d << 32) + port;
  }

  @Test
  public void pathsAndUrisReachTheirClusters() throws Exception {
    MapRFileSystem fs = (MapRFileSystem) FileSystem.get(URI.create("maprfs:///"), conf);
    assertEquals("first.cluster", fs.getDefaultClusterName());
    fs.create(new Path("/mapr/multi.cluster/f")).close();
    // The file is created only under /mapr/multi.cluster. It must not appear as /f on the default
    // cluster, but it must appear as /f through a multi.cluster URI.
    assertFalse(fs.exists(new Path("/f")));
    assertTrue(FileSystem.get(URI.create("maprfs://multi.cluster/"), conf).exists(new Path("/f")));
    assertEquals("multi.cluster", fs.getClusterName(URI.create("/mapr/multi.cluster/f")));
    assertEquals("maprfs:/mapr/multi.cluster/f",
        fs.getFileStatus(new Path("/mapr/multi.cluster/f")).getPath().toString());

    FileStatus[] clusters = fs.listStatus(new Path("/mapr"));
    assertEquals("maprfs:/mapr/first.cluster", clusters[0].getPath().toString());
    assertTrue(clusters[0].isDirectory());

    ClusterConf cc = new ClusterConf();
    assertArrayEquals(new long[] {cldb(127, 0, 0, 2, 7223), cldb(127, 0, 0, 3, 7222), cldb(127, 0, 0, 4, 7300)},
        cc.getClusterEntryByName("multi.cluster").getIPs());
    // The counts 2 and 1 add up to the three addresses that getIPs returns for the same entry.
    assertArrayEquals(new long[] {2, 1}, cc.getClusterEntryByName("multi.cluster").getNumIpsPerCldb());
    assertArrayEquals(new long[] {cldb(127, 0, 0, 1, 7301)}, cc.getClusterEntryByName("host.cluster").getIPs());

    // Past the refresh period an entry is read again from the file, or kept when it has no line.
    ClusterConf.ClusterEntry byAddr = cc.getClusterEntryByAddr("127.0.0.9", 7400);
    // A period of 0 makes every later read past the refresh period. The address entry is fetched
    // before this, so its refresh happens on use.
    cc.cldbInfoRefreshPeriod = 0;
    assertArrayEquals(new long[] {cldb(127, 0, 0, 9, 7400)}, byAddr.getIPs());
    assertArrayEquals(new long[] {cldb(127, 0, 0, 1, 7301)}, cc.getClusterEntryByName("host.cluster").getIPs());
  }

  @Test
  public void pathsThroughALinkToAnotherClusterNameThatCluster() throws Exception {
    MapRFileSystem fs = (MapRFileSystem) FileSystem.get(URI.create("maprfs:///"), conf);
    fs.create(new Path("/mapr/host.cluster/od/d/x")).close();
    // A file with the same relative path on the default cluster means that a lookup through /xd
    // which wrongly stayed local would still find a file, so the assertions check the reported
    // path.
    fs.create(new Path("/od/d/x")).close();
    fs.createSymlink(new Path("/mapr/host.cluster/od"), new Path("/xd"), false);
    Path there = fs.getFileStatus(new Path("/xd/d/x")).getPath();
    assertEquals("maprfs:/mapr/host.cluster/od/d/x", there.toString());
    assertEquals(there, fs.listStatus(new Path("/xd/d"))[0].getPath());
  }

  @Test
  public void linksAreMadeThroughALinkToAnotherCluster() throws Exception {
    MapRFileSystem fs = (MapRFileSystem) FileSystem.get(URI.create("maprfs:///"), conf);
    fs.create(new Path("/mapr/host.cluster/ol/t")).close();
    fs.createSymlink(new Path("/mapr/host.cluster/ol"), new Path("/xl"), false);
    // Creating /xl/s goes through the link, so the new link lands in host.cluster's /ol rather
    // than in a local /xl.
    fs.createSymlink(new Path("/t"), new Path("/xl/s"), false);
    assertTrue(fs.getFileLinkStatus(new Path("/mapr/host.cluster/ol/s")).isSymlink());

    fs.createSymlink(new Path("/mapr/host.cluster/ol"), new Path("/mapr/host.cluster/hl"), false);
    assertEquals(0, fs.createHardlink(new Path("/mapr/host.cluster/ol/t"), new Path("/mapr/host.cluster/hl/h")));
    assertTrue(fs.exists(new Path("/mapr/host.cluster/ol/h")));
  }

  @Test
  public void slashMaprUnderAClusterNameListsTheClusters() throws Exception {
    FileSystem named = FileSystem.get(URI.create("maprfs://host.cluster/"), conf);
    assertEquals("maprfs://host.cluster/mapr/first.cluster",
        named.listStatus(new Path("maprfs://host.cluster/mapr"))[0].getPath().toString());
  }

  @Test
  public void clustersFromSettingsTheConstructorAndTheFallback() throws Exception {
    Configuration c = new Configuration(conf);
    c.set("dfs.nameservices", "ns.cluster");
    c.set("dfs.ha.namenodes.ns.cluster", "nn1,nn2");
    c.set("dfs.namenode.rpc-address.ns.cluster.nn1", "127.0.0.1:7400");
    MapRFileSystem ns = (MapRFileSystem) FileSystem.newInstance(URI.create("maprfs://ns.cluster/"), c);
    assertEquals("ns.cluster", ns.getDefaultClusterName());
    ns.mkdirs(new Path("/from-settings"));
    ns.close();

    MapRFileSystem named = new MapRFileSystem("ctor.cluster", new String[] {"127.0.0.1:7500"});
    named.mkdirs(new Path("/from-ctor"));
    named.close();

    FileSystem fs = FileSystem.get(URI.create("maprfs:///"), conf);
    assertTrue(fs.exists(new Path("/mapr/ns.cluster/from-settings")));
    assertTrue(fs.exists(new Path("/mapr/ctor.cluster/from-ctor")));

    MapRFileSystem none = (MapRFileSystem) FileSystem.newInstance(URI.create("maprfs:///mapr/no.such/"), conf);
    // no.such has no cluster entry, so the name falls back to an address and port, and that pair
    // also becomes the URI authority.
    assertEquals("127.0.0.1:7222", none.getDefaultClusterName());
    assertEquals(URI.create("maprfs://127.0.0.1:7222/"), none.getUri());
    none.close();
  }
}
