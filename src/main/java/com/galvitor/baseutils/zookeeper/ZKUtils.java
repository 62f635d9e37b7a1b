package com.galvitor.baseutils.zookeeper;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.Stat;

/**
 * A collection of utility functions to interact with ZK
 * 
 */
public class ZKUtils {

	/**
	 * This is the default retry count for the retrying helpers below.
	 */
	public static final int ZK_RETRIALS = 3;

	public static final int TIMEOUT = 30000; // 30 * 1000;

	public static final int TIMEOUT_SERVER = 30000;
	public static final String SERVICE_MASTER_NODE = "master";
	private static final Logger LOG = Logger.getLogger(ZKUtils.class);

	/**
	 * Get the contents of the ZK node. This method tries to recover from a simple connection loss; if it is a complete
	 * disconnect, throw exception back to the caller.
	 * 
	 * @param s_zk
	 *          ZooKeeper handler
	 * @param nodeName
	 *          Name of the ZK node to get the data from
	 * @param watcher
	 *          Watcher, if any
	 * @param stat
	 *          Stat for the node
	 * @param retrials
	 *          Number of retrials
	 * @return
	 * @throws KeeperException
	 * @throws InterruptedException
	 */
	public static byte[] getData(ZooKeeper s_zk, String nodeName, Watcher watcher, Stat stat, int retrials)
			throws KeeperException, InterruptedException, ZKClosedException {

		try {
			// Other KeeperExceptions, such as a missing node, pass straight to the caller without
			// a retry.
			return s_zk.getData(nodeName, watcher, stat);
		} catch (KeeperException.ConnectionLossException e) {
			LOG.error("Lost connection to ZK while trying to get data. Reconnecting...");
			// Only retries while the handle is still alive, because a closed handle cannot
			// recover. Each retry lowers the count by one, so retrials = 3 allows up to four calls
			// in all, and zero or a negative value allows no retry.
			if (retrials > 0 && s_zk.getState().isAlive()) {
				return getData(s_zk, nodeName, watcher, stat, (retrials - 1));
			} else {
				if (!s_zk.getState().isAlive()) {
					// The number logged is the count left, not the count used.
					LOG.error("ZK is not alive. Throwing KeeperException after retrials: " + retrials);
				}
				// The cause is wrapped so callers can handle one exception type for every
				// unrecoverable connection state.
				throw new ZKClosedException(e);
			}
		} catch (KeeperException.SessionExpiredException see) {
			LOG.error("ZK Session expired. Need to reset ZK completely for node: " + nodeName);
			throw new ZKClosedException(see);
		}
	}

	/**
	 * Check if a ZK node exists. This method tries to recover from a simple connection loss; if it is a complete
	 * disconnect, throw exception back to the caller.
	 * 
	 * @param s_zk
	 *          ZooKeeper handler
	 * @param nodeName
	 *          Name of the ZK node to check
	 * @param watcher
	 *          Watcher, if any
	 * @param retrials
	 *          Number of retrials
	 * @return
	 * @throws KeeperException
	 * @throws InterruptedException
	 */
	public static Stat checkZKNodeForExistence(ZooKeeper s_zk, String nodeName, Watcher watcher, int retrials)
			throws KeeperException, InterruptedException, ZKClosedException {
		try {
			// Returns null when the node does not exist. That is a normal result, not an error.
			return s_zk.exists(nodeName, watcher);
		} catch (KeeperException.ConnectionLossException e) {
			LOG.error(Thread.currentThread().getId() + " Lost connection to ZK while trying to get data. Reconnecting...");
			// Same retry rule as getData: the call recurses with one retry fewer while the handle
			// is alive.
			if (retrials > 0 && s_zk.getState().isAlive()) {
				return checkZKNodeForExistence(s_zk, nodeName, watcher, (retrials - 1));
			} else {
				if (!s_zk.getState().isAlive()) {
					LOG.error("ZK is not alive. Throwing KeeperException after retrials: " + retrials);
				}
				throw new ZKClosedException(e);
			}
		} catch (KeeperException.SessionExpiredException see) {
			LOG.error("ZK Session expired. Need to reset ZK completely for node: " + nodeName);
			throw new ZKClosedException(see);
		}
	}

	/**
	 * Get the children of a ZK node, optionally watching it for changes. This method tries to recover from a simple
	 * connection loss; if it is a complete disconnect, throw exception back to the caller.
	 * 
	 * @param s_zk
	 *          ZooKeeper handler
	 * @param nodeName
	 *          Name of the ZK node to get the children from
	 * @param watcher
	 *          Watcher, if any
	 * @param retrials
	 *          Number of retrials
	 * @return
	 * @throws KeeperException
	 * @throws InterruptedException
	 */
	public static List<String> getZkNodeChildren(ZooKeeper s_zk, String nodeName, Watcher watcher, int retrials)
			throws KeeperException, InterruptedException, ZKClosedException {
		try {
			return s_zk.getChildren(nodeName, watcher);
		} catch (KeeperException.ConnectionLossException e) {
			LOG.error(Thread.currentThread().getId() + " Lost connection to ZK while trying to get data. Reconnecting...");
			// Same retry rule as getData. The recursion depth is bounded by retrials.
			if (retrials > 0 && s_zk.getState().isAlive()) {
				return getZkNodeChildren(s_zk, nodeName, watcher, (retrials - 1));
			} else {
				if (!s_zk.getState().isAlive()) {
					LOG.error("ZK is not alive. Throwing KeeperException after retrials: " + retrials);
				}
				throw new ZKClosedException(e);
			}
		} catch (KeeperException.SessionExpiredException see) {
			LOG.error("ZK Session expired. Need to reset ZK completely for node: " + nodeName);
			throw new ZKClosedException(see);
		}
	}

	/**
	 * Reset the ZooKeeper connection
	 * 
	 * @param zkAddresses
	 * @param s_zk
	 * @param watcher
	 *          The watcher to notify of events.
	 * @return the new handle, which the caller keeps in place of s_zk
	 * 
	 * @throws IOException
	 */
	public static ZooKeeper resetZookeeper(String zkAddresses, ZooKeeper s_zk, Watcher watcher) throws IOException {
		if (s_zk != null) {
			try {
				// The old handle is closed before the new one is created. An interrupt during
				// closing is only logged, and the reconnect still goes ahead.
				s_zk.close();
			} catch (InterruptedException e) {
				if (LOG.isInfoEnabled())
					LOG.info("Interrupted Exception during ZK closure", e);
			}
		}
		// A failure to connect surfaces as an IOException from the constructor.
		return new ZooKeeper(zkAddresses, TIMEOUT, watcher);
	}
}
