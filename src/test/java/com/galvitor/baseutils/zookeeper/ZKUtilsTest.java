/*
 * Tests the ZKUtils read helpers against a ZkTestServer holding its data in a JUnit temporary
 * folder. setUp waits for a connected session and creates /n with data "v" and a child /n/c. The
 * tests read these nodes with getData, checkZKNodeForExistence and getZkNodeChildren. They check
 * that a closed handle makes each helper throw ZKClosedException, and that a read with enough
 * retrials outlasts a server restart. The last test checks resetZookeeper.
 */
package com.galvitor.baseutils.zookeeper;

import static org.junit.Assert.*;

import com.galvitor.fs.ZkTestServer;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooDefs.Ids;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.Stat;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZKUtilsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ZkTestServer server;
  private ZooKeeper zk;

  private static Watcher onConnect(final CountDownLatch connected) {
    // Counts the latch down only on SyncConnected and ignores every other state. A later reconnect
    // counts down a latch already at zero, which does nothing.
    return e -> {
      if (e.getState() == Watcher.Event.KeeperState.SyncConnected) {
        connected.countDown();
      }
    };
  }

  @Before
  public void setUp() throws Exception {
    server = new ZkTestServer(tmp.getRoot());
    CountDownLatch connected = new CountDownLatch(1);
    zk = new ZooKeeper(server.connectString(), ZKUtils.TIMEOUT, onConnect(connected));
    assertTrue(connected.await(10, TimeUnit.SECONDS));
    // Without these nodes the existence, data and children checks below would have nothing to
    // find. /n/c is created with null data because only its name is read.
    zk.create("/n", "v".getBytes(), Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
    zk.create("/n/c", null, Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
  }

  @After
  public void tearDown() throws Exception {
    zk.close();
    server.stop();
  }

  @Test
  public void readsNodesThenGivesUpOnAClosedHandle() throws Exception {
    assertEquals("v", new String(ZKUtils.getData(zk, "/n", null, new Stat(), ZKUtils.ZK_RETRIALS)));
    assertNotNull(ZKUtils.checkZKNodeForExistence(zk, "/n", null, ZKUtils.ZK_RETRIALS));
    assertNull(ZKUtils.checkZKNodeForExistence(zk, "/none", null, ZKUtils.ZK_RETRIALS));
    assertEquals(Collections.singletonList("c"), ZKUtils.getZkNodeChildren(zk, "/n", null, ZKUtils.ZK_RETRIALS));
    // After this close, each helper must throw ZKClosedException instead of retrying on the dead
    // handle. Each fail() catches a helper that returns instead.
    zk.close();
    try {
      ZKUtils.getData(zk, "/n", null, null, ZKUtils.ZK_RETRIALS);
      fail();
    } catch (ZKClosedException e) {
    }
    try {
      ZKUtils.checkZKNodeForExistence(zk, "/n", null, ZKUtils.ZK_RETRIALS);
      fail();
    } catch (ZKClosedException e) {
    }
    try {
      ZKUtils.getZkNodeChildren(zk, "/n", null, ZKUtils.ZK_RETRIALS);
      fail();
    } catch (ZKClosedException e) {
    }
  }

  @Test
  public void retriesAcrossAServerRestart() throws Exception {
    server.stop();
    Thread restart = new Thread(() -> {
      try {
        // The one-second pause means the first attempts in getData below find no server, so the
        // read only succeeds if it keeps retrying.
        Thread.sleep(1000);
        server.start();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    restart.start();
    // This uses 20 retrials instead of ZK_RETRIALS so there are enough attempts to reach past the
    // restart. join then makes sure the restart thread has finished before tearDown stops the
    // server.
    assertEquals("v", new String(ZKUtils.getData(zk, "/n", null, null, 20)));
    restart.join();
  }

  @Test
  public void resetClosesTheHandleAndOpensASession() throws Exception {
    CountDownLatch connected = new CountDownLatch(1);
    // The old handle is passed in and must end up CLOSED. The new handle gets the watcher, so the
    // latch shows it reached SyncConnected before it is used.
    ZooKeeper fresh = ZKUtils.resetZookeeper(server.connectString(), zk, onConnect(connected));
    assertEquals(ZooKeeper.States.CLOSED, zk.getState());
    assertTrue(connected.await(10, TimeUnit.SECONDS));
    assertEquals("v", new String(ZKUtils.getData(fresh, "/n", null, null, ZKUtils.ZK_RETRIALS)));
    fresh.close();
  }
}
