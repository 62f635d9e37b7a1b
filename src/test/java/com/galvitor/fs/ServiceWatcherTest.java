/*
 * Tests ServiceWatcher against a fresh ZkTestServer for each test: session start, reconnect and
 * close; reconnect waiting while the server is down; and how ZooKeeper failures turn into Java
 * exceptions. setUp leaves the watcher unconnected, and tearDown closes it before stopping the
 * server.
 */
package com.galvitor.fs;

import static org.junit.Assert.*;

import com.galvitor.org.apache.hadoop.hbase.util.Bytes;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.ZooDefs.Ids;
import org.apache.zookeeper.data.ACL;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServiceWatcherTest {
  private static final List<ACL> ACL = Ids.OPEN_ACL_UNSAFE;
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ZkTestServer server;
  private ServiceWatcher sw;

  @Before
  public void setUp() throws Exception {
    server = new ZkTestServer(tmp.getRoot());
    sw = new ServiceWatcher(server.connectString());
  }

  @After
  public void tearDown() {
    sw.close();
    server.stop();
  }

  @Test
  public void connectReconnectAndCloseEndSessions() throws Exception {
    assertFalse(sw.isConnected());
    assertTrue(sw.connect());
    assertTrue(sw.isConnected());
    // An ephemeral node lives only as long as its session, so its absence after reconnect or close
    // shows that each ended the old session.
    sw.create("/e", null, ACL, CreateMode.EPHEMERAL);
    assertTrue(sw.reconnect());
    assertNull(server.node("/e"));
    sw.create("/e", null, ACL, CreateMode.EPHEMERAL);
    sw.close();
    assertNull(server.node("/e"));
  }

  @Test
  public void reconnectWaitsForTheNewSession() throws Exception {
    assertTrue(sw.connect());
    // The server is down during reconnect; the thread restarts it after three seconds.
    server.stop();
    AtomicBoolean restarted = new AtomicBoolean();
    Thread restart = new Thread(() -> {
      try {
        Thread.sleep(3000);
        // The flag is set before start, so reconnect returning true with the flag set shows it
        // waited for the restart.
        restarted.set(true);
        server.start();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    restart.start();
    assertTrue(sw.reconnect());
    assertTrue(restarted.get());
    restart.join();
  }

  @Test
  public void operationsAndTheirErrorMapping() throws Exception {
    assertTrue(sw.connect());
    // create returns the path it made.
    assertEquals("/a", sw.create("/a", Bytes.toBytes("x"), ACL, CreateMode.PERSISTENT));
    sw.create("/a/b", null, ACL, CreateMode.PERSISTENT);
    assertEquals("x", Bytes.toString(sw.getData("/a")));
    assertEquals(Collections.singletonList("b"), sw.getChildren("/a"));
    sw.delete("/a/b");
    assertEquals(Collections.emptyList(), sw.getChildren("/a"));
    try {
      sw.getData("/a/b");
      fail();
    } catch (FileNotFoundException e) {
    }
    try {
      sw.create("/a", null, ACL, CreateMode.PERSISTENT);
      fail();
    } catch (IOException e) {
      // A duplicate create becomes an IOException whose cause is the original NodeExistsException.
      assertTrue(e.getCause() instanceof KeeperException.NodeExistsException);
    }
    server.timeoutPath = "/a";
    try {
      sw.getData("/a");
      fail();
    } catch (RetryException e) {
    }
    server.stop();
    try {
      sw.getChildren("/a");
      fail();
    } catch (KeeperException.ConnectionLossException e) {
    }
  }
}
