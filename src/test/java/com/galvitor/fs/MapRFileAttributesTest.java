/*
 * Tests per-file operations of MapRFileSystem on the cluster set up by
 * MapRFileSystemTest.standInConf. The tests cover ownership, times, permissions, extended
 * attributes, ACE expressions, compression and flush flags, chunk sizes, file counts, tierOp,
 * symbolic and hard links, and block locations. They share one FileSystem.get instance and each
 * works under its own top-level directory. Checks for another user run inside
 * UserGroupInformation.doAs with a newInstance file system, so calls carry that user and the
 * shared instance is left open.
 */
package com.galvitor.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galvitor.fs.jni.MapRFileCount;

import java.io.IOException;
import java.net.URI;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.XAttrSetFlag;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.AccessControlException;
import org.apache.hadoop.security.UserGroupInformation;
import org.junit.BeforeClass;
import org.junit.Test;

public class MapRFileAttributesTest {

  private static Configuration conf;
  private static MapRFileSystem fs;

  @BeforeClass
  public static void start() throws Exception {
    conf = MapRFileSystemTest.standInConf();
    fs = (MapRFileSystem) FileSystem.get(URI.create("maprfs:///"), conf);
  }

  /**
   * Creates the file, with missing parents, and closes the stream before returning, so the text is
   * written before any read.
   */
  private static Path write(String name, String text) throws IOException {
    Path f = new Path(name);
    try (FSDataOutputStream out = fs.create(f)) {
      out.write(text.getBytes());
    }
    return f;
  }

  /**
   * The stream from open is not closed here.
   */
  private static String read(Path f) throws IOException {
    return new String(IOUtils.toByteArray(fs.open(f)));
  }

  @Test
  public void ownerTimesAndPermission() throws Exception {
    Path f = write("/own/f", "x");
    fs.setOwner(f, "daemon", "bin");
    // The first time is the modification time and the second is the access time, as the assertions
    // below read them.
    fs.setTimes(f, 1000000L, 2000000L);
    fs.setPermission(f, new FsPermission((short) 0640));
    FileStatus s = fs.getFileStatus(f);
    assertEquals("daemon", s.getOwner());
    assertEquals("bin", s.getGroup());
    assertEquals(1000000L, s.getModificationTime());
    assertEquals(2000000L, s.getAccessTime());
    assertEquals(new FsPermission((short) 0640), s.getPermission());
    assertThrows(IOException.class, () -> fs.setOwner(f, "no-such-user", null));

    UserGroupInformation.createRemoteUser("nobody").doAs((PrivilegedExceptionAction<Void>) () -> {
      // Made inside doAs so the instance belongs to "nobody". The file's owner is daemon after
      // setOwner above, so each change here must be refused.
      MapRFileSystem other = (MapRFileSystem) FileSystem.newInstance(URI.create("maprfs:///"), conf);
      assertThrows(AccessControlException.class, () -> other.setOwner(f, "nobody", null));
      assertThrows(IOException.class, () -> other.setPermission(f, new FsPermission((short) 0777)));
      assertThrows(AccessControlException.class, () -> other.setDiskFlush(f, true));
      assertThrows(IOException.class, () -> other.listXAttrs(f));
      other.close();
      return null;
    });
  }

  @Test
  public void extendedAttributes() throws Exception {
    Path f = write("/xa/f", "x");
    fs.setXAttr(f, "user.a", "1".getBytes(), EnumSet.of(XAttrSetFlag.CREATE));
    // The call without flags succeeds for a new name. The next two show that CREATE refuses an
    // existing name and REPLACE refuses a missing one.
    fs.setXAttr(f, "user.b", "2".getBytes());
    assertThrows(IOException.class,
        () -> fs.setXAttr(f, "user.a", "3".getBytes(), EnumSet.of(XAttrSetFlag.CREATE)));
    assertThrows(IOException.class,
        () -> fs.setXAttr(f, "user.c", "3".getBytes(), EnumSet.of(XAttrSetFlag.REPLACE)));
    fs.setXAttr(f, "user.a", "4".getBytes(), EnumSet.of(XAttrSetFlag.REPLACE));

    assertArrayEquals("4".getBytes(), fs.getXAttr(f, "user.a"));
    assertEquals(Arrays.asList("user.a", "user.b"), fs.listXAttrs(f));
    Map<String, byte[]> all = fs.getXAttrs(f);
    assertEquals(2, all.size());
    assertArrayEquals("2".getBytes(), all.get("user.b"));
    assertEquals(Collections.singleton("user.b"), fs.getXAttrs(f, Arrays.asList("user.b")).keySet());

    fs.removeXAttr(f, "user.a");
    assertEquals(Arrays.asList("user.b"), fs.listXAttrs(f));
    assertNull(fs.getXAttr(f, "user.a"));
    // A second removal of the same name fails with this message instead of passing silently.
    IOException e = assertThrows(IOException.class, () -> fs.removeXAttr(f, "user.a"));
    assertEquals("No data available", e.getMessage());
  }

  private static MapRFileAce ace(MapRFileAce.AccessType type, String expr) throws IOException {
    MapRFileAce ace = new MapRFileAce(type);
    ace.setBooleanExpression(expr);
    return ace;
  }

  @Test
  public void accessControlExpressions() throws Exception {
    Path dir = new Path("/ace");
    Path f = write("/ace/f", "x");
    fs.setAces(f, Arrays.asList(ace(MapRFileAce.AccessType.READFILE, "u:alice | g:admins")));
    // modifyAces adds the WRITEFILE entry and keeps the READFILE one. setAces below replaces the
    // whole list, which leaves a single entry.
    fs.modifyAces(f, Arrays.asList(ace(MapRFileAce.AccessType.WRITEFILE, "u:alice & !g:guests")));
    List<MapRFileAce> aces = fs.getAces(f);
    assertEquals(2, aces.size());
    assertEquals(MapRFileAce.AccessType.READFILE, aces.get(0).getAccessType());
    assertEquals("u:alice | g:admins", aces.get(0).getBooleanExpression());
    assertEquals("u:alice & !g:guests", aces.get(1).getBooleanExpression());
    assertTrue(fs.getFileStatus(f).getPermission().getAclBit());
    fs.setAces(f, Arrays.asList(ace(MapRFileAce.AccessType.READFILE, "u:bob")));
    assertEquals(1, fs.getAces(f).size());
    fs.deleteAces(f);
    assertNull(fs.getAces(f));
    assertThrows(IOException.class, () -> fs.getAces(new Path("/ace/none")));
    assertThrows(IOException.class,
        () -> fs.setAces(f, Arrays.asList(new MapRFileAce(MapRFileAce.AccessType.READFILE))));

    // With the recursive flag, the call reaches /ace/f as well. getAces(dir, true) returns the
    // directory first and the file second, each holding the one new entry, since the file's own
    // ACEs were deleted just above.
    fs.setAces(dir, Arrays.asList(ace(MapRFileAce.AccessType.LOOKUPDIR, "g:admins")), true);
    List<FileAceEntry> entries = fs.getAces(dir, true);
    assertEquals(2, entries.size());
    assertEquals("/ace/f", entries.get(1).name);
    assertEquals(1, entries.get(1).aces.size());
    fs.deleteAces(dir, true);
    assertNull(fs.getAces(f));
    assertNull(fs.getAces(dir));
    // Once the recursive delete has run, nothing is left to remove and delAces returns 0.
    assertEquals(0, fs.delAces(dir, true));
  }

  @Test
  public void perFileSettings() throws Exception {
    Path dir = new Path("/set");
    Path f = write("/set/f", "12345");
    fs.setCompression(f, true, "zlib");
    fs.setWireSecurity(f, true);
    fs.setDiskFlush(f, true);
    assertEquals(0, fs.modifyAudit(f, true));
    MapRFileStatus s = fs.getStat(f);
    // getStat reports each setting as a short string. Turning compression off changes " z" to "
    // U".
    assertEquals(" z", s.getCompressString());
    assertEquals(" E", s.getWireSecurity());
    assertEquals(" F", s.getDiskFlush());
    assertEquals(" A", s.getAudit());
    fs.setCompression(f, false, null);
    assertEquals(" U", fs.getStat(f).getCompressString());
    fs.setChunkSize(dir, 131072);
    assertEquals(131072, fs.getStat(dir).getChunkSize());
    // A file created after setChunkSize on its parent directory gets that chunk size as its block
    // size.
    assertEquals(131072, fs.getFileStatus(write("/set/g", "")).getBlockSize());
    // 1000 is refused with errno 22, while 131072 above was accepted.
    ErrnoException e = assertThrows(ErrnoException.class, () -> fs.setChunkSize(dir, 1000));
    assertEquals(22, e.getErrno());
    PathNotFoundException missing = assertThrows(PathNotFoundException.class, () -> fs.getStat(new Path("/set/none")));
    assertEquals("/set/none", missing.getFilePath());

    MapRFileCount count = fs.getFileCount(dir);
    // The directory holds f with five bytes and the empty g, and the directory count of 1 includes
    // /set itself.
    assertEquals(2, count.fileCount);
    assertEquals(1, count.dirCount);
    assertEquals(5, count.size);
    // Operations 1 and 0 leave state 1, while operation 2 gives state 0.
    assertEquals(1, fs.tierOp(1, f, false, true, 0, 0, 0).state);
    assertEquals(1, fs.tierOp(0, f, false, true, 0, 0, 0).state);
    assertEquals(0, fs.tierOp(2, f, false, true, 0, 0, 0).state);
  }

  @Test
  public void links() throws Exception {
    Path t = write("/ln/t", "target");
    Path l = new Path("/ln/l");
    fs.createSymlink(t, l, false);
    assertTrue(fs.getFileLinkStatus(l).isSymlink());
    assertEquals(t, fs.getLinkTarget(l));
    assertEquals("target", read(l));
    fs.createSymbolicLink(l, new Path("/ln/l2"));
    // l2 was made from the link l, yet its target is t.
    assertEquals(t, fs.getLinkTarget(new Path("/ln/l2")));
    assertThrows(FileAlreadyExistsException.class, () -> fs.createSymlink(t, l, false));

    Path h = new Path("/ln/h");
    assertEquals(0, fs.createHardlink(t, h));
    // The hard link shares the data, so it can still be read after the original name is deleted.
    assertTrue(fs.delete(t, false));
    assertEquals("target", read(h));
    assertThrows(IOException.class, () -> fs.createHardlink(new Path("/"), new Path("/ln/h2")));
    // 0 means the recursive removal of /ln succeeded, which also takes h with it.
    assertEquals(0, fs.removeRecursive(new Path("/ln")));
    assertFalse(fs.exists(h));

    // A link into another cluster: the path through it continues there (136 and the trail path).
    Path far = write("/mapr/first.cluster/far/f", "far");
    // The last argument is true, so /near is created as the link's parent. The reads and writes
    // through /near/far/f must land on the file under first.cluster.
    fs.createSymlink(new Path("/mapr/first.cluster/far"), new Path("/near/far"), true);
    Path through = new Path("/near/far/f");
    assertEquals("far", read(through));
    fs.setXAttr(through, "user.k", "v".getBytes());
    fs.setOwner(through, "daemon", null);
    assertArrayEquals("v".getBytes(), fs.getXAttr(far, "user.k"));
    assertEquals("daemon", fs.getFileStatus(far).getOwner());
  }

  @Test
  public void blockLocationsAndStatus() throws Exception {
    Path f = new Path("/blk/f");
    // 3 * 65536 + 10 = 196618 bytes with a 65536 block size makes three full blocks and a fourth
    // of 10 bytes starting at 196608.
    byte[] data = new byte[3 * 65536 + 10];
    try (FSDataOutputStream out = fs.create(f, true, 4096, (short) 1, 65536)) {
      out.write(data);
    }
    FileStatus s = fs.getFileStatus(f);
    BlockLocation[] blocks = fs.getFileBlockLocations(s, 0, s.getLen());
    assertEquals(4, blocks.length);
    assertEquals(3 * 65536, blocks[3].getOffset());
    assertEquals(10, blocks[3].getLength());
    // Offset 70000 falls in the second block (65536 to 131071), so the one location returned
    // starts at 65536.
    MapRBlockLocation[] one = fs.getMapRFileBlockLocations(s, 70000, 10, false, false, false);
    assertEquals(1, one.length);
    assertEquals(65536, one[0].getOffset());
    // A range starting at the end of the file covers no block.
    assertEquals(0, fs.getFileBlockLocations(s, s.getLen(), 10).length);

    assertTrue(fs.getUsed() >= data.length);
    // getStatus for a path reports the same used total as getUsed.
    assertEquals(fs.getUsed(), fs.getStatus(f).getUsed());
    assertTrue(fs.getStatus().getCapacity() > fs.getStatus().getRemaining());
  }
}
