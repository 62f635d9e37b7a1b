/*
 * Runs one full cycle of QueryServiceWatcher against a fresh ZkTestServer: clear, a failing read,
 * set, read back, overwrite, read through an injected timeout, and a final clear that removes the
 * node.
 */
package com.galvitor.fs;

import static org.junit.Assert.*;

import com.galvitor.fs.beans.QueryServiceParam;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QueryServiceWatcherTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void setReadBackAndClearParams() throws Exception {
    ZkTestServer server = new ZkTestServer(tmp.getRoot());
    QueryServiceWatcher qsw = new QueryServiceWatcher(server.connectString());
    assertTrue(qsw.connect());
    // Clearing first means the read below must find nothing stored and throw
    // FileNotFoundException.
    qsw.clearQueryServiceParam();
    try {
      qsw.getQueryServiceParam();
      fail();
    } catch (FileNotFoundException e) {
    }
    Map<String, String> params = new HashMap<String, String>();
    params.put("url", "jdbc:query://h:1");
    params.put("user", "u");
    qsw.setQueryServiceParam(new QueryServiceParam(true, server.connectString(), params));
    QueryServiceParam got = qsw.getQueryServiceParam();
    assertTrue(got.isEnabled());
    assertEquals(params, got.getConnectionParams());

    // A second set replaces the first, keys and all; a timed-out read is tried again.
    qsw.setQueryServiceParam(new QueryServiceParam(false, server.connectString(), Collections.singletonMap("user", "v")));
    // ZkTestServer answers only the next read of this node with a timeout and then clears
    // timeoutPath, so the read below passes only if it is retried.
    server.timeoutPath = "/queryservice/enabled";
    got = qsw.getQueryServiceParam();
    assertFalse(got.isEnabled());
    assertEquals(Collections.singletonMap("user", "v"), got.getConnectionParams());

    qsw.clearQueryServiceParam();
    // Clearing removes the whole /queryservice node, not just its values.
    assertNull(server.node("/queryservice"));
    qsw.close();
    server.stop();
  }
}
