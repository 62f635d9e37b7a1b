/*
 * Runs MapRFileSystem's table calls against the cluster configured by
 * MapRFileSystemTest.standInConf() and checks each one's exception type and message text. Calls
 * that make or change a table must fail with a licence message. Reads at a missing path or a plain
 * file must report errno 2 or 22. MapRDbUtils must reject bad arguments before it opens anything.
 * start() makes one file and one directory that all tests share and only read. The helpers
 * failure() and unlicensed() shrink each check to one line about the message.
 */
package com.galvitor.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Dbserver;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Tables on the stand-in cluster, which has no database licence: what makes or changes a table is
 * refused, and no path is a table.
 */
public class MapRTablesTest {

  private static final Path FILE = new Path("/tables/file");
  private static final Path DIR = new Path("/tables/dir");
  /**
   * MISSING is never created, so the read test can contrast an absent path with the existing FILE.
   */
  private static final Path MISSING = new Path("/tables/missing");
  /**
   * Cast to MapRFileSystem because the table methods are not on Hadoop's FileSystem.
   */
  private static MapRFileSystem fs;

  @BeforeClass
  public static void start() throws Exception {
    fs = (MapRFileSystem) FileSystem.get(URI.create("maprfs:///"), MapRFileSystemTest.standInConf());
    // Closing at once leaves FILE as an existing empty file for every test.
    fs.create(FILE).close();
    fs.mkdirs(DIR);
  }

  /**
   * assertThrows also passes for subclasses, so IOException.class accepts ErrnoException and the
   * other narrower types these calls throw; the test fails if nothing is thrown.
   */
  private static String failure(Class<? extends IOException> type, ThrowingRunnable job) {
    return assertThrows(type, job).getMessage();
  }

  private static void unlicensed(ThrowingRunnable job) {
    String msg = failure(IOException.class, job);
    // The message is passed as the assertion text so a failing run shows it; " license " has
    // spaces around it so only the whole word matches.
    assertTrue(msg, msg.contains("Operation not permitted") && msg.contains(" license "));
  }

  @Test
  public void createTableIsRefusedForWantOfALicence() throws Exception {
    Path t = new Path("/tables/t");
    byte[][] keys = {"m".getBytes()};
    unlicensed(() -> fs.createTable(t));
    // Setting the stream flag sends createTable down its stream branch, whose message starts
    // "Failed to create stream" instead of the licence text.
    Dbserver.TableAttr stream = Dbserver.TableAttr.newBuilder().setIsMarlinTable(true).build();
    assertTrue(failure(IOException.class, () -> fs.createTable(t, null, stream, null, null, false, -1))
        .startsWith("Failed to create stream: /tables/t , Error: Operation not permitted"));
    // With split keys and these flags the call fails an argument check, and its message has no
    // licence text.
    assertEquals("Insertion Order on a BINARY table is an invalid operation.",
        failure(IOException.class, () -> fs.createTable(t, keys, false, false, true)));
    // None of the three refused calls may leave anything at the path.
    assertFalse(fs.exists(t));
  }

  @Test
  public void tableChangesAreRefusedForWantOfALicence() {
    // Default message instances suffice: every call below is refused for the licence before these
    // contents would matter.
    Dbserver.ColumnFamilyAttr cf = Dbserver.ColumnFamilyAttr.getDefaultInstance();
    Dbserver.TableReplicaDesc replica = Dbserver.TableReplicaDesc.getDefaultInstance();
    Dbserver.TableUpstreamDesc upstream = Dbserver.TableUpstreamDesc.getDefaultInstance();
    AceHelper.DBPermission perm = new AceHelper.DBPermission();
    // FILE is not a table, yet the licence refusal still comes first for each call.
    unlicensed(() -> fs.createColumnFamily(FILE, "cf", cf, perm));
    unlicensed(() -> fs.modifyColumnFamily(FILE, "cf", cf, perm));
    unlicensed(() -> fs.deleteColumnFamily(FILE, "cf"));
    unlicensed(() -> fs.modifyTableAttr(FILE, Dbserver.TableAttr.getDefaultInstance(), perm, true));
    unlicensed(() -> fs.splitTableRegion(FILE, "2049.1.1", false));
    unlicensed(() -> fs.packTableRegion(FILE, "2049.1.1", 1));
    unlicensed(() -> fs.mergeTableRegion(FILE, "2049.1.1"));
    unlicensed(() -> fs.addTableReplica(FILE, replica, Dbserver.TableReplAutoSetupInfo.getDefaultInstance()));
    unlicensed(() -> fs.editTableReplica(FILE, "c", "/r", true, replica));
    unlicensed(() -> fs.removeTableReplica(FILE, replica));
    unlicensed(() -> fs.addTableUpstream(FILE, upstream));
    unlicensed(() -> fs.removeTableUpstream(FILE, upstream));
    unlicensed(() -> fs.getGatewayIps(FILE.toString()));
  }

  @Test
  public void readsFindNoTableAtAMissingPathOrAFile() throws Exception {
    // The cid, cinum and uniq of the plain file build a FidMsg for getTabletStat at the end.
    MapRFileStatus file = fs.getMapRFileStatus(FILE);
    Common.FidMsg fid = Common.FidMsg.newBuilder().setCid(file.getCid()).setCinum(file.getCinum())
        .setUniq(file.getUniq()).build();
    for (Path p : new Path[] {MISSING, FILE}) {
      // MISSING must give " (2)" with "No such file or directory"; FILE must give " (22)" with
      // "Invalid argument".
      String errno = p == MISSING ? " (2)" : " (22)";
      // openTable returns null here instead of throwing.
      assertNull(fs.openTable(p, null));
      // With an empty start key nothing stands between "startkey" and the comma in the message.
      assertTrue(failure(IOException.class, () -> fs.getTablets(p, null, new byte[0], new byte[0], false))
          .endsWith("with startkey , Error: " + (p == MISSING ? "No such file or directory" : "Invalid argument") + errno));
      assertTrue(failure(IOException.class, () -> fs.getTabletScanner(p, null)).endsWith(errno));
      // Only this call's exception type depends on the path: PathNotFoundException for MISSING,
      // ErrnoException for FILE.
      assertTrue(failure(p == MISSING ? PathNotFoundException.class : ErrnoException.class,
          () -> fs.listColumnFamily(p, false)).startsWith("listColumnFamily() on '" + p + "' failed"));
      // FileNotFoundException is expected for the existing file as well as the missing path.
      assertTrue(failure(FileNotFoundException.class, () -> fs.getTableProperties(p)).endsWith(errno));
      assertTrue(failure(FileNotFoundException.class, () -> fs.getTableBasicAttrs(p)).endsWith(errno));
      assertTrue(failure(ErrnoException.class, () -> fs.getTableStats(p, null)).endsWith(errno));
      assertTrue(failure(ErrnoException.class, () -> fs.getScanRangeStats(p, null, new byte[0], new byte[0]))
          .endsWith(errno));
      assertTrue(failure(ErrnoException.class, () -> fs.listTableIndexes(p, false, false, false))
          .startsWith("Failed to list index for table: " + p));
      assertTrue(failure(ErrnoException.class, () -> fs.listTableReplicas(p, false, false, false))
          .startsWith("Failed to list replicas or changelogs for table: " + p));
      assertTrue(failure(ErrnoException.class, () -> fs.listTableUpstreams(p)).endsWith(errno));
      assertNull(fs.resolveTablePath(p));
    }
    // The message must be exactly this text, ending with FILE's fid string.
    assertEquals("Failed to get tablet stat for fid: " + file.getFidStr(),
        failure(IOException.class, () -> fs.getTabletStat(FILE, fid)));
  }

  @Test
  public void filesAndDirectoriesAreNoTables() throws Exception {
    for (Path p : new Path[] {FILE, DIR}) {
      // The four checks are joined, so a failure does not say which predicate returned true.
      assertFalse(fs.isTable(p) || fs.isJsonTable(p) || fs.isStream(p) || fs.isChangelog(p));
    }
  }

  @Test
  public void dbUtilsRefusesBadArgumentsAndNonTables() {
    // Never initialised: null keys are refused with "Invalid key" before any table is needed.
    MapRDbUtils db = new MapRDbUtils();
    assertEquals("Invalid key", failure(IOException.class, () -> db.Put(null, new byte[1])));
    assertEquals("Invalid key", failure(IOException.class, () -> db.Delete(null)));
    assertEquals("Invalid key", failure(IOException.class, () -> db.Get(null)));
    // Each Init call has exactly one bad argument (empty path, null family, empty qualifier), so
    // each message names that argument.
    assertEquals("Invalid tablePath", failure(IOException.class, () -> db.Init("", "cf", "q")));
    assertEquals("Invalid defaultColumnFamily", failure(IOException.class, () -> db.Init("/t", null, "q")));
    assertEquals("Invalid defaultQualifier", failure(IOException.class, () -> db.Init("/t", "cf", "")));
    // Valid arguments pass the checks, but opening FILE as a table fails.
    assertEquals("Failed to open table " + FILE, failure(IOException.class, () -> db.Init(FILE.toString(), "cf", "q")));
  }
}
