/*
 * Tests MapRFileSystem reads, writes, create flags, listings, renames, deletes, user access, the
 * working directory and close. standInConf sets system properties for the cluster home and a new
 * temporary directory, and builds the configuration that every test class here uses. Tests share
 * one cached FileSystem.get instance and work under their own top-level paths. Where a test closes
 * a file system or runs as another user, it uses newInstance so the shared instance stays usable.
 */
package com.galvitor.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Random;

import org.apache.commons.io.IOUtils;
import org.apache.hadoop.HadoopIllegalArgumentException;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.CreateFlag;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.AccessControlException;
import org.apache.hadoop.security.UserGroupInformation;
import org.junit.BeforeClass;
import org.junit.Test;

public class MapRFileSystemTest {

  private static Configuration conf;
  private static FileSystem fs;

  /**
   * The test clusters of src/test/resources/mapr-home and a fresh stand-in folder.
   */
  static Configuration standInConf() throws Exception {
    // Points mapr.home.dir at the mapr-home test resource. Each call also creates a new temporary
    // directory under target and names it in standin.dir.
    System.setProperty("mapr.home.dir", new File(MapRFileSystemTest.class.getResource("/mapr-home").toURI()).getPath());
    System.setProperty("standin.dir", Files.createTempDirectory(Paths.get("target"), "standin").toString());
    Configuration conf = new Configuration();
    // Maps the maprfs scheme to MapRFileSystem, so FileSystem.get and newInstance build it for
    // maprfs URIs.
    conf.set("fs.maprfs.impl", MapRFileSystem.class.getName());
    // A one-second idle flush timeout is what the idle-write check in writesAndReadsBackPageByPage
    // waits on.
    conf.setInt("fs.mapr.write.idleflush.timeout", 1);
    return conf;
  }

  @BeforeClass
  public static void start() throws Exception {
    conf = standInConf();
    fs = FileSystem.get(URI.create("maprfs:///"), conf);
  }

  private static byte[] read(Path f) throws IOException {
    try (FSDataInputStream in = fs.open(f)) {
      return IOUtils.toByteArray(in);
    }
  }

  private static void write(Path f, EnumSet<CreateFlag> flags, String text) throws IOException {
    // Uses replication 3, a 65536 block size and no progress callback, so the flags are the only
    // thing that differs between calls.
    try (FSDataOutputStream out = fs.create(f, FsPermission.getFileDefault(), flags, 4096, (short) 3, 65536, null)) {
      out.write(text.getBytes());
    }
  }

  @Test
  public void writesAndReadsBackPageByPage() throws Exception {
    Path f = new Path("/rw/big");
    // 3 * 8192 + 100 = 24676 bytes. The write is split at 10000, which does not fall on an 8192
    // boundary.
    byte[] data = new byte[3 * 8192 + 100];
    new Random(1).nextBytes(data);
    try (FSDataOutputStream out = fs.create(f)) {
      out.write(data, 0, 10000);
      out.write(data, 10000, data.length - 10000);
    }
    assertArrayEquals(data, read(f));
    try (FSDataInputStream in = fs.open(f)) {
      in.seek(8190);
      assertEquals(data[8190] & 0xff, in.read());
      byte[] b = new byte[20];
      in.readFully(16380, b);
      assertArrayEquals(Arrays.copyOfRange(data, 16380, 16400), b);
      // seek(8190) plus one read leaves the position at 8191. The positional readFully at 16380
      // does not move it.
      assertEquals(8191, in.getPos());
    }

    try (FSDataOutputStream out = fs.append(f)) {
      out.write("tail".getBytes());
    }
    assertEquals(data.length + 4, fs.getFileStatus(f).getLen());
    assertTrue(fs.truncate(f, 10));
    assertArrayEquals(Arrays.copyOf(data, 10), read(f));
    // Truncating to 10 succeeds and keeps the first 10 bytes. Asking for 100, more than the file
    // now holds, throws.
    assertThrows(IOException.class, () -> fs.truncate(f, 100));

    // Unflushed bytes reach the cluster once the stream has been idle for the timeout (1 s).
    Path idle = new Path("/rw/idle");
    try (FSDataOutputStream out = fs.create(idle)) {
      out.write("abc".getBytes());
      assertEquals(0, fs.getFileStatus(idle).getLen());
      // 1600 ms gives the one-second timeout some margin. Before the sleep, the three bytes are
      // not yet counted in the length.
      Thread.sleep(1600);
      assertEquals(3, fs.getFileStatus(idle).getLen());
    }
  }

  @Test
  public void createFlagsAndTheirRefusals() throws Exception {
    Path f = new Path("/flags/f");
    write(f, EnumSet.of(CreateFlag.CREATE), "one");
    // CREATE alone refuses an existing file, OVERWRITE alone refuses a missing one, and APPEND
    // together with OVERWRITE is rejected as an invalid argument before any file is touched.
    assertThrows(FileAlreadyExistsException.class, () -> write(f, EnumSet.of(CreateFlag.CREATE), "x"));
    assertThrows(FileNotFoundException.class, () -> write(new Path("/flags/g"), EnumSet.of(CreateFlag.OVERWRITE), "x"));
    assertThrows(HadoopIllegalArgumentException.class,
        () -> write(f, EnumSet.of(CreateFlag.APPEND, CreateFlag.OVERWRITE), "x"));
    // With CREATE|APPEND on an existing file, the text is added after "one".
    write(f, EnumSet.of(CreateFlag.CREATE, CreateFlag.APPEND), "+two");
    assertEquals("one+two", new String(read(f)));
    write(f, EnumSet.of(CreateFlag.OVERWRITE), "three");
    assertEquals("three", new String(read(f)));

    // The parent /flags already exists, so this succeeds, while /none does not exist and is
    // refused.
    fs.createNonRecursive(new Path("/flags/h"), true, 4096, (short) 3, 65536, null).close();
    IOException e = assertThrows(IOException.class,
        () -> fs.createNonRecursive(new Path("/none/h"), true, 4096, (short) 3, 65536, null));
    assertTrue(e.getMessage().contains("does not exist"));
    // 100000 is not a multiple of 65536, which gives this exact message.
    e = assertThrows(IOException.class, () -> fs.create(f, true, 4096, (short) 3, 100000));
    assertEquals("chunksize should be a multiple of 64K", e.getMessage());
  }

  @Test
  public void listsDirectories() throws Exception {
    assertTrue(fs.mkdirs(new Path("/dir/a/b")));
    // mkdirs creates /dir/a as a parent with permission 0755.
    assertEquals(new FsPermission((short) 0755), fs.getFileStatus(new Path("/dir/a")).getPermission());
    fs.create(new Path("/dir/f1")).close();
    fs.create(new Path("/dir/f2")).close();
    write(new Path("/dir/f3"), EnumSet.of(CreateFlag.CREATE), "");
    FileStatus[] all = fs.listStatus(new Path("/dir"));
    // The four entries come back as a, f1, f2, f3. f2 comes from create with defaults and has a
    // block size of 268435456, while f3 comes from write with 65536.
    assertEquals(4, all.length);
    assertTrue(all[0].isDirectory());
    assertEquals("f3", all[3].getPath().getName());
    assertEquals(268435456, all[2].getBlockSize());
    assertEquals(65536, all[3].getBlockSize());

    MapRFileSystem m = (MapRFileSystem) fs;
    // With 3 as the fifth argument, the first page holds three of the four entries. Passing back
    // getCookie() resumes after them, and a third call returns no entries.
    MapRReaddirLite page = m.listStatusLite(new Path("/dir"), 0, 0, 0, 3, 0, false);
    assertEquals(3, page.getEntriesCount());
    page = m.listStatusLite(new Path("/dir"), 0, 0, 0, 3, page.getCookie(), false);
    assertEquals(1, page.getEntriesCount());
    assertEquals("/dir/f3", page.getStatuses()[0].getPath().toUri().getPath());
    assertEquals(0, m.listStatusLite(new Path("/dir"), 0, 0, 0, 3, page.getCookie(), false).getEntriesCount());
  }

  @Test
  public void renamesAndDeletes() throws Exception {
    fs.mkdirs(new Path("/mv/into"));
    fs.create(new Path("/mv/f")).close();
    fs.create(new Path("/mv/g")).close();
    // Renaming onto an existing directory moves the file into it.
    assertTrue(fs.rename(new Path("/mv/f"), new Path("/mv/into")));
    assertTrue(fs.exists(new Path("/mv/into/f")));
    // Renaming onto an existing file, or from a missing source, returns false instead of throwing.
    assertFalse(fs.rename(new Path("/mv/g"), new Path("/mv/into/f")));
    assertFalse(fs.rename(new Path("/mv/nothing"), new Path("/mv/x")));

    // A non-empty directory is refused without the recursive flag, with this text at the end of
    // the message.
    IOException e = assertThrows(IOException.class, () -> fs.delete(new Path("/mv/into"), false));
    assertTrue(e.getMessage().endsWith("Directory not empty, Try with recursive flag set to true"));
    assertTrue(fs.delete(new Path("/mv/g"), false));
    assertTrue(fs.delete(new Path("/mv"), true));
    assertFalse(fs.exists(new Path("/mv")));
    // Deleting a path that no longer exists returns false, but getFileStatus and open throw
    // FileNotFoundException.
    assertFalse(fs.delete(new Path("/mv"), true));
    assertThrows(FileNotFoundException.class, () -> fs.getFileStatus(new Path("/mv")));
    assertThrows(FileNotFoundException.class, () -> fs.open(new Path("/mv")));
  }

  @Test
  public void anotherUserMayReadButNotWrite() throws Exception {
    Path mine = new Path("/mine/f");
    fs.create(mine).close();
    fs.access(mine, FsAction.READ_WRITE);
    UserGroupInformation.createRemoteUser("nobody").doAs((PrivilegedExceptionAction<Void>) () -> {
      // newInstance inside doAs binds this instance to "nobody". The file is empty, so the first
      // read returns -1.
      FileSystem other = FileSystem.newInstance(URI.create("maprfs:///"), conf);
      try (FSDataInputStream in = other.open(mine)) {
        assertEquals(-1, in.read());
      }
      other.access(mine, FsAction.READ);
      assertThrows(AccessControlException.class, () -> other.access(mine, FsAction.WRITE));
      assertThrows(AccessControlException.class, () -> other.create(new Path("/mine/theirs")));
      assertThrows(AccessControlException.class, () -> other.delete(mine, false));
      // The refusals apply to /mine only, since "nobody" may still make a directory at the root.
      assertTrue(other.mkdirs(new Path("/theirs")));
      other.close();
      return null;
    });
  }

  @Test
  public void workingDirectoryAndClose() throws Exception {
    // This test closes its file system, so it uses its own instance instead of the shared cached
    // one.
    FileSystem own = FileSystem.newInstance(URI.create("maprfs:///"), conf);
    String home = "/user/" + UserGroupInformation.getCurrentUser().getShortUserName();
    assertEquals(home, own.getWorkingDirectory().toString());
    assertEquals(own.getWorkingDirectory(), own.getHomeDirectory());
    // The relative path resolves against the working directory, which starts out as /user/<short
    // name>.
    own.mkdirs(new Path("rel"));
    assertTrue(own.exists(new Path(home + "/rel")));
    own.setWorkingDirectory(new Path("/tmp"));
    // setWorkingDirectory qualifies the path with the maprfs scheme.
    assertEquals("maprfs:/tmp", own.getWorkingDirectory().toString());
    own.close();
    // Every call after close fails with this message.
    IOException e = assertThrows(IOException.class, () -> own.exists(new Path("/")));
    assertEquals("Filesystem closed", e.getMessage());

    Configuration c = new Configuration(conf);
    c.setLong("fs.mapr.block.size", 100000);
    // A block size of 100000 in the configuration makes newInstance itself throw.
    assertThrows(IOException.class, () -> FileSystem.newInstance(URI.create("maprfs:///"), c));
  }
}
