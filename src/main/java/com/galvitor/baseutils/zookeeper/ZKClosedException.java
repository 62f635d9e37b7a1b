package com.galvitor.baseutils.zookeeper;

import org.apache.zookeeper.KeeperException;

/**
 * Thrown when the ZooKeeper handle can no longer recover: the connection is lost for good or the
 * session has expired.
 */
public class ZKClosedException extends Exception {

	/**
	 * Only a KeeperException can be the cause, and getCause returns it.
	 */
	public ZKClosedException(KeeperException cause) {
		super(cause);
	}
}
