/*
 * Wraps one ZooKeeper client for subclasses. Connect blocks until the watcher sees a SyncConnected
 * event. The protected getData, create, delete and getChildren helpers each run one ZooKeeper call
 * through a shared translator. That translator turns a missing node into FileNotFoundException and
 * an operation timeout into RetryException, passes session and connection-loss errors through
 * unchanged, and wraps every other ZooKeeper error in IOException. The helpers use the current
 * client, so connect must have run first; close drops the client, and reconnect closes then
 * connects again.
 */
package com.galvitor.fs;

import com.google.common.base.Preconditions;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.ACL;
import org.apache.zookeeper.data.Stat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceWatcher implements Watcher
{
    private static final Logger logger = LoggerFactory.getLogger(ServiceWatcher.class);
    
    /**
     * Used both as the ZooKeeper session timeout and as the interval between wait attempts in
     * connect.
     */
    private static final int ZK_CONNECTION_TIMEOUT_MS = 30000;

    /**
     * Lets each helper hand a single ZooKeeper call to the shared exception translator.
     */
    @FunctionalInterface
    private interface KeeperFunction<T, R> {
      R apply(T t) throws InterruptedException, KeeperException;
    }

    private String zkConnectString;
    private ZooKeeper zookeeper;
    private volatile boolean isConnected = false;
    /**
     * Released by the first SyncConnected event of the current connection; connect makes a new one.
     */
    private CountDownLatch lock = new CountDownLatch(1);

    public ServiceWatcher(String zkConnectString) {
        this.zkConnectString = Preconditions.checkNotNull(zkConnectString);
        isConnected = false;
    }

    public String getZKString() {
        return this.zkConnectString;
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Attempts to connect to zookeeper service determined by zkstring specified
     * in ctor.
     * @return true once connected, after which isConnected() answers true; false if the
     *         connection could not be set up
     */
    public synchronized boolean connect() {
        try {
            // A new latch per attempt, so a count-down left over from an earlier client cannot
            // release this wait.
            lock = new CountDownLatch(1);
            this.zookeeper = new ZooKeeper(this.zkConnectString, ZK_CONNECTION_TIMEOUT_MS, this);
            // Waits with no overall limit, logging an error every thirty seconds until the
            // connection arrives or the thread is interrupted.
            while (!lock.await(ZK_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                logger.error("Could not connect to ZK within: {}ms. "
                        + "Check if ZK connection defined correctly: {}. No data from ZK will be returned.",
                        ZK_CONNECTION_TIMEOUT_MS, this.zkConnectString);
            }
            logger.debug("Connected to ZK: {}", this.zkConnectString);
            isConnected = true;

            return true;
        } catch (IOException e) {
            logger.error("Could not create ZooKeeper instance.", e);
        } catch (InterruptedException e) {
            logger.error("InterruptedException during wait for ZK to be connected");
            // Restores the interrupt flag for callers and drops the half-open client before
            // returning false.
            Thread.currentThread().interrupt();
            close();
        }
        return false;
    }

    public synchronized boolean reconnect() {
        close();
        return connect();
    }

    public void close() {
        if (this.zookeeper == null) {
            return;
        }

        try {
            this.zookeeper.close();
        } catch (InterruptedException e) {
            logger.error("Unable to close ZooKeeper connection", e);
        } finally {
            // Cleared even when close is interrupted, so a second close returns at once.
            this.zookeeper = null;
        }
    }

    @Override
    public void process(WatchedEvent event) {
        String path = event.getPath();
        logger.trace("Process path: {}, Event state: {}, Event type: {}.", path, event.getState(), event.getType());

        // Every SyncConnected event counts down, but only the first changes the latch; later ones
        // do nothing.
        if (event.getState() == Event.KeeperState.SyncConnected) {
            lock.countDown();
        }
    }

    protected byte[] getData(final String nodePath) throws InterruptedException, KeeperException, RetryException, FileNotFoundException, IOException {
        return applyZooKeeperFunction(new KeeperFunction<String, byte[]>() {
            public byte[] apply(final String nodePath) throws InterruptedException, KeeperException {
            // For a missing node, exists returns null and getData then throws NoNodeException,
            // which the translator turns into FileNotFoundException.
            Stat stat = zookeeper.exists(nodePath, false);
            return zookeeper.getData(nodePath, false, stat);
            }
        }, nodePath);
    }

    protected Void delete(final String path) throws InterruptedException, KeeperException, RetryException, FileNotFoundException, IOException {
        return applyZooKeeperFunction(new KeeperFunction<String, Void>() {
            public Void apply(final String path) throws InterruptedException, KeeperException {
                // Version -1 deletes the node whatever its current version is.
                zookeeper.delete(path, -1);
                return null;
            }
        }, path);
    }

    protected String create(final String path, final byte[] data, final List<ACL> acl, final CreateMode createMode) throws InterruptedException, KeeperException, RetryException, FileNotFoundException, IOException {
        return applyZooKeeperFunction(new KeeperFunction<Object[], String>() {
            public String apply(final Object[] args) throws InterruptedException, KeeperException {
                // The four create arguments travel in one array because KeeperFunction takes a
                // single argument.
                Preconditions.checkArgument(args.length == 4);
                return zookeeper.create((String) args[0], (byte[]) args[1], (List<ACL>) args[2], (CreateMode) args[3]);
            }
        }, new Object[] {path, data, acl, createMode});
    }

    protected List<String> getChildren(final String nodePath) throws RetryException, FileNotFoundException, IOException, InterruptedException, KeeperException {
        return applyZooKeeperFunction(new KeeperFunction<String, List<String>>() {
            public List<String> apply(final String nodePath) throws InterruptedException, KeeperException {
                return zookeeper.getChildren(nodePath, false);
            }
        }, nodePath);
    }

    private  <T, R> R applyZooKeeperFunction(KeeperFunction<T, R> function, final T args) throws InterruptedException, IOException, RetryException, FileNotFoundException, KeeperException {
        try {
            return function.apply(args);
        } catch (KeeperException.NoNodeException bailoutException) {
            // A missing node is reported to callers as FileNotFoundException.
            throw (FileNotFoundException) new FileNotFoundException().initCause(bailoutException);
        } catch (KeeperException.OperationTimeoutException kto) {
            throw new RetryException(kto);
        } catch (KeeperException.SessionExpiredException | KeeperException.SessionMovedException | KeeperException.ConnectionLossException e) {
            // Rethrown unwrapped so callers can tell a lost or moved session from a hard failure.
            throw e;
        } catch (KeeperException e) {
            String msg = String.format("While trying to apply Zookeeper operation, received %s. Can not reconnect to zookeeper service for %s. Bailing out.", e.getMessage(), getZKString());
            logger.error(msg);
            logger.debug(e.getMessage(), e);
            throw new IOException(msg, e);
        }
    }
}
