/*
 * Stores and reads a query service configuration as a tree of persistent ZooKeeper nodes under a
 * fixed base path: one child node per connection parameter under a connection node, plus an
 * enabled node that holds the text of a boolean. Writing replaces the whole tree by deleting it
 * depth-first and then recreating it parent first. Reading lists the parameter nodes, fetches each
 * value, and retries with capped backoff whenever the inherited ZooKeeper helpers signal a
 * retryable timeout.
 */
package com.galvitor.fs;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.galvitor.fs.beans.QueryServiceParam;
import com.galvitor.org.apache.hadoop.hbase.util.Bytes;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.data.ACL;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryServiceWatcher extends ServiceWatcher {
  private static Logger logger = LoggerFactory.getLogger(QueryServiceWatcher.class);

  private static final String QUERY_SERVICE_BASE_PATH = "/queryservice";
  private static final String QUERY_SERVICE_CONNECTION_PATH = QUERY_SERVICE_BASE_PATH + "/connection";
  private static final String QUERY_SERVICE_ENABLED_PATH = QUERY_SERVICE_BASE_PATH + "/enabled";

  private QueryServiceParam queryServiceParam = null;

  public QueryServiceWatcher(String zkConnectString) {
    super(zkConnectString);
  }

  public void clearQueryServiceParam() throws KeeperException, IOException, InterruptedException {
    recursiveDelete(QUERY_SERVICE_BASE_PATH);
  }

  public void setQueryServiceParam(QueryServiceParam qsp)
      throws KeeperException, IOException, InterruptedException {
    // Wiping first drops parameters that are absent from qsp; parents are created before children
    // because ZooKeeper rejects a node whose parent does not exist.
    recursiveDelete(QUERY_SERVICE_BASE_PATH);
    createNode(QUERY_SERVICE_BASE_PATH, null);
    createNode(QUERY_SERVICE_CONNECTION_PATH, null);
    for (Map.Entry<String, String> param : qsp.getConnectionParams().entrySet()) {
      String key = param.getKey();
      createNode(QUERY_SERVICE_CONNECTION_PATH + "/" + key, Bytes.toBytes(param.getValue()));
    }
    // Stored as "true" or "false" text, which the reader turns back into a boolean with
    // Boolean.valueOf.
    createNode(QUERY_SERVICE_ENABLED_PATH, Bytes.toBytes(String.valueOf(qsp.isEnabled())));
  }

  /**
   * The creator gets every permission and everyone else may only read the nodes.
   */
  private static final List<ACL> NODE_ACLS = new ImmutableList.Builder()
      .addAll(ZooDefs.Ids.CREATOR_ALL_ACL)
      .addAll(ZooDefs.Ids.READ_ACL_UNSAFE)
      .build();

  private String createNode(String path, byte[] data) throws RetryException, IOException, InterruptedException, KeeperException {
    return create(path, data, NODE_ACLS, CreateMode.PERSISTENT);
  }

  private void recursiveDelete(String nodePath)
      throws RetryException, IOException, InterruptedException, KeeperException {
    try {
      // Children go first because ZooKeeper refuses to delete a node that still has children; a
      // missing node surfaces as FileNotFoundException and is ignored, so deleting an absent tree
      // succeeds.
      List<String> children = getChildren(nodePath);
      for (String child: children) {
        recursiveDelete(nodePath + "/" + child);
      }
    } catch (FileNotFoundException e) {
      // That's OK.
    }

    try {
      delete(nodePath);
    } catch (FileNotFoundException e) {
      // That's OK.
    }
  }

  // GetQueryServiceParam; also initializes this.queryServiceParam.
  public QueryServiceParam getQueryServiceParam() throws KeeperException, IOException, InterruptedException {
    // Loops until a read succeeds; only RetryException reaches the sleep below, and any other
    // exception ends the call.
    for (int n = 0; ; n++) {
      try {
        Map<String, String> connectionParams = Maps.newHashMap();
        // The connection path contains N child nodes,
        // each of which holds one connection parameter.
        List<String> paramNames = getChildren(QUERY_SERVICE_CONNECTION_PATH);
        for (String c: paramNames) {
          connectionParams.put(c, Bytes.toString(getData(QUERY_SERVICE_CONNECTION_PATH + "/" + c)));
        }
        String enabledStr = Bytes.toString(getData(QUERY_SERVICE_ENABLED_PATH));
        // Enabled is true only when the node text equals "true" ignoring case, which is how
        // Boolean.valueOf reads a string.
        queryServiceParam = new QueryServiceParam(Boolean.valueOf(enabledStr), getZKString(), connectionParams);

        return queryServiceParam;
      } catch (RetryException e) {
        logger.info("Retrying to connect ZooKeeper Attempt# {}. Current ZooKeeper Server: {}", n, getZKString());
      }
      long sleepMs;
      // The wait grows by two seconds per attempt and caps at thirty: attempt 0 sleeps 2000 ms,
      // attempt 14 sleeps 30000 ms, and from attempt 15 on backoff exceeds 30, so the cap applies.
      int backoff = (n + 1) * 2;
      if (backoff > 30) {
        sleepMs = 30000;
      } else {
        sleepMs = backoff * 1000;
      }
      Thread.sleep(sleepMs);
    }
  }
}
