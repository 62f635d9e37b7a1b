package com.galvitor.fs;

import java.io.File;
import java.net.InetSocketAddress;

import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.data.Stat;
import org.apache.zookeeper.server.DataNode;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZKDatabase;
import org.apache.zookeeper.server.ZooKeeperServer;

/**
 * A real ZooKeeper server run in-process on a free port of 127.0.0.1, keeping its data in dir so
 * that it can be stopped and started again on the same port. A read of the data of timeoutPath
 * answers OPERATIONTIMEOUT, once. Clients log in over SASL (zk-jaas.conf), as the creator-only
 * ACLs of QueryServiceWatcher need.
 */
public class ZkTestServer {
  static {
    // These are set in a static block, before any server or client in this process reads them.
    System.setProperty("zookeeper.authProvider.1", "org.apache.zookeeper.server.auth.SASLAuthenticationProvider");
    System.setProperty("java.security.auth.login.config", ZkTestServer.class.getResource("/zk-jaas.conf").getPath());
  }

  /**
   * It is volatile because server threads read it and clear it, while the test thread sets it.
   */
  public volatile String timeoutPath;
  private final File dir;
  /**
   * It starts at 0, so the first start takes a free port; later starts reuse that port, so connect
   * strings stay valid.
   */
  private int port;
  private ZooKeeperServer zks;
  private ServerCnxnFactory factory;

  public ZkTestServer(File dir) throws Exception {
    this.dir = dir;
    start();
  }

  public void start() throws Exception {
    zks = new ZooKeeperServer(dir, dir, 500);
    zks.setZKDatabase(new ZKDatabase(zks.getTxnLogFactory()) {
      @Override
      public byte[] getData(String path, Stat stat, Watcher watcher) throws KeeperException.NoNodeException {
        if (path.equals(timeoutPath)) {
          // It is cleared before the throw, so only one read fails.
          timeoutPath = null;
          // This throws the checked OperationTimeoutException through a signature that declares
          // only NoNodeException.
          ZkTestServer.<RuntimeException>raise(new KeeperException.OperationTimeoutException());
        }
        return super.getData(path, stat, watcher);
      }
    });
    factory = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", port), 10);
    factory.startup(zks);
    // Records the bound port, which differs from the requested one only on the first start.
    port = factory.getLocalPort();
  }

  public void stop() {
    factory.shutdown();
  }

  public String connectString() {
    return "127.0.0.1:" + port;
  }

  public DataNode node(String path) {
    return zks.getZKDatabase().getNode(path);
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> void raise(Throwable t) throws E {
    throw (E) t;
  }
}
