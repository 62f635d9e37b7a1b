package com.galvitor.fs.beans;

import java.util.Map;

/**
 * Query-service settings as stored in ZooKeeper: whether the service is enabled, the ZooKeeper
 * string they were read from, and the connection parameters by name.
 */
public class QueryServiceParam {
  private final boolean enabled;
  private final String zkString;
  private final Map<String, String> connectionParams;

  /**
   * The map is stored as given, not copied, so later changes to the caller's map show here.
   */
  public QueryServiceParam(boolean enabled, String zkString, Map<String, String> connectionParams) {
    this.enabled = enabled;
    this.zkString = zkString;
    this.connectionParams = connectionParams;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public Map<String, String> getConnectionParams() {
    return connectionParams;
  }
}
