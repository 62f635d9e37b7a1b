package com.galvitor.standin;

import com.galvitor.fs.jni.InodeAttributes;
import com.galvitor.fs.jni.JNIFileStatus;
import com.galvitor.fs.jni.MapRClient;
import com.galvitor.fs.jni.MapRClientInitParams;
import com.galvitor.fs.jni.MapRConstants.ErrorValue;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.jni.Page;
import com.galvitor.fs.jni.SFid;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.AccessDeniedException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.NotDirectoryException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the file natives of com.galvitor.fs.jni.MapRClient that MapRClientImpl, Inode and
 * the streams call: a cluster whose files and directories are real ones under
 * {standin.dir}/{cluster}/root. Owner, group, mode, uniquifier, chunk size and replication of each
 * are kept in {standin.dir}/{cluster}/meta/{inode number}, so they follow it through renames; its
 * fid is 2049.{inode number}.{uniquifier}. Each call checks the caller (MapRUserInfo) against the
 * mode bits as a cluster would (uid 0 may do anything) and reports errors as errno values. User
 * names are resolved through /etc/passwd and /etc/group; a name not found there is the spoofed user.
 */
public final class MapRClientStandIn
{
    static final int CID = 2049;
    private static final long DEFAULT_CHUNK = 268435456L;
    private static final int R = 4, W = 2, X = 1;

    /** A refused call and its errno. */
    private static final class Refusal extends Exception
    {
        final int errno;

        Refusal(int errno)
        {
            super(null, null, false, false);
            this.errno = errno;
        }
    }

    private static final class OpenFile
    {
        Path dir;
        long ino;
        boolean writable;
        FileChannel channel;
    }

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, String> clients = new ConcurrentHashMap<Long, String>();
    private static final Map<Long, OpenFile> files = new ConcurrentHashMap<Long, OpenFile>();
    private static volatile int spoofedUid, spoofedGid;

    private MapRClientStandIn()
    {
    }

    public static long OpenClient(MapRClient self, String clusterName, long[] ips, String hostName,
        boolean isSecure, MapRClientInitParams initParams)
    {
        if (ips == null || ips.length == 0) {
            return 0;
        }
        long handle = nextHandle.getAndIncrement();
        clients.put(handle, clusterName);
        try {
            cluster(handle);
        } catch (IOException | Refusal e) {
            clients.remove(handle);
            return 0;
        }
        return handle;
    }

    public static int initSpoofedUser(String user, int uid, String group, int gid)
    {
        spoofedUid = uid;
        spoofedGid = gid;
        return 0;
    }

    /**
     * Fills uid and gids (primary group first) of the user the object names.
     */
    public static int GetUserInfo(MapRClient self, long client, MapRUserInfo ui)
    {
        String name = ui.shortUserName != null ? ui.shortUserName : ui.userName;
        try {
            String[] pw = entry("/etc/passwd", 0, name);
            if (pw == null) {
                ui.uid = spoofedUid;
                ui.gids = new int[] {spoofedGid};
                return 0;
            }
            List<Integer> gids = new ArrayList<Integer>();
            gids.add(Integer.parseInt(pw[3]));
            for (String line : Files.readAllLines(Paths.get("/etc/group"))) {
                String[] g = line.split(":", -1);
                if (g.length > 3 && Arrays.asList(g[3].split(",")).contains(name)
                    && !gids.contains(Integer.parseInt(g[2]))) {
                    gids.add(Integer.parseInt(g[2]));
                }
            }
            ui.uid = Integer.parseInt(pw[2]);
            ui.gids = gids.stream().mapToInt(Integer::intValue).toArray();
            return 0;
        } catch (IOException e) {
            return 5;
        }
    }

    /**
     * mask if the user has all its bits on the path, else 0.
     */
    public static int getuserpermission(MapRClient self, long client, String path, int mask,
        ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            return allowed(meta(dir, existing(dir, path)), ui, mask) ? mask : 0;
        } catch (IOException | Refusal e) {
            fail(error, e);
            return 0;
        }
    }

    /**
     * The chunk size is the given one when flags has ChunkSizeBit (128), else the parent's.
     */
    public static long create(MapRClient self, long client, String path, int mode, int flags,
        boolean overwrite, boolean createParent, boolean isLocal, short replication, long chunkSize,
        boolean compress, ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = file(dir, path);
            if (Files.isDirectory(p)) {
                throw new Refusal(21);
            }
            FileChannel channel;
            if (Files.exists(p)) {
                if (!overwrite) {
                    throw new Refusal(17);
                }
                require(dir, p, ui, W);
                channel = FileChannel.open(p, StandardOpenOption.READ, StandardOpenOption.WRITE,
                    StandardOpenOption.TRUNCATE_EXISTING);
            } else {
                if (!createParent && !Files.isDirectory(p.getParent())) {
                    throw new Refusal(Files.exists(p.getParent()) ? 20 : 2);
                }
                makeDirs(dir, p.getParent(), mode | (mode & 0444) >> 2, 0, 0, ui);
                require(dir, p.getParent(), ui, W | X);
                long chunk = (flags & 128) != 0 ? chunkSize : meta(dir, p.getParent())[4];
                channel = FileChannel.open(p, StandardOpenOption.READ, StandardOpenOption.WRITE,
                    StandardOpenOption.CREATE_NEW);
                setMeta(dir, p, ui.uid, gid(ui), mode & 07777, uniq(), chunk, replication);
            }
            return register(dir, p, channel, true);
        } catch (IOException | Refusal e) {
            fail(error, e);
            return 0;
        }
    }

    /**
     * flags 0 opens to read, otherwise to write.
     */
    public static InodeAttributes open(MapRClient self, long client, String path, int flags,
        ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path);
            if (Files.isDirectory(p)) {
                throw new Refusal(21);
            }
            boolean write = (flags & 3) != 0;
            require(dir, p, ui, write ? W : R);
            FileChannel channel = write
                ? FileChannel.open(p, StandardOpenOption.READ, StandardOpenOption.WRITE)
                : FileChannel.open(p, StandardOpenOption.READ);
            InodeAttributes attrs = new InodeAttributes();
            attrs.fileHandle = register(dir, p, channel, write);
            getAttrs(client, attrs.fileHandle, attrs);
            return attrs;
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /**
     * Returns the size of the open file, or -errno.
     */
    public static long getAttrs(long client, long fileHandle, InodeAttributes attrs)
    {
        OpenFile f = files.get(fileHandle);
        if (f == null) {
            return -9;
        }
        try {
            long[] m = meta(f.dir, f.ino, false);
            attrs.cid = CID;
            attrs.cinum = (int) f.ino;
            attrs.uniq = (int) m[3];
            attrs.chunkSize = m[4];
            attrs.size = f.channel.size();
            return attrs.size;
        } catch (IOException e) {
            return -5;
        }
    }

    /**
     * Fills each page from its offset; returns the bytes read.
     */
    public static int readRPC(long client, long fileHandle, Page[] pages, long count, SFid fid,
        String fidString, long[] servers, String path, ErrorValue error, InodeAttributes attrs,
        MapRUserInfo ui)
    {
        OpenFile f = files.get(fileHandle);
        if (f == null) {
            error.error = 9;
            return -1;
        }
        try {
            int total = 0;
            for (int i = 0; i < count; i++) {
                Page page = pages[i];
                page.len = 0;
                int n;
                while (page.len < page.data.length && (n = f.channel.read(
                    ByteBuffer.wrap(page.data, page.len, page.data.length - page.len), page.offset + page.len)) > 0) {
                    page.len += n;
                }
                total += page.len;
            }
            attrs.size = f.channel.size();
            return total;
        } catch (IOException e) {
            error.error = 5;
            return -1;
        }
    }

    public static int writeRPC(long client, long fileHandle, Page[] pages, long count, boolean sync,
        MapRUserInfo ui)
    {
        OpenFile f = files.get(fileHandle);
        if (f == null || !f.writable) {
            return 9;
        }
        try {
            for (int i = 0; i < count; i++) {
                ByteBuffer b = ByteBuffer.wrap(pages[i].data, 0, pages[i].len);
                for (long at = pages[i].offset; b.hasRemaining(); ) {
                    at += f.channel.write(b, at);
                }
            }
            if (sync) {
                f.channel.force(true);
            }
            return 0;
        } catch (IOException e) {
            return 5;
        }
    }

    public static int flushJniBuffers(long client, long fileHandle, long offset)
    {
        OpenFile f = files.get(fileHandle);
        if (f == null) {
            return 9;
        }
        try {
            f.channel.force(false);
            return 0;
        } catch (IOException e) {
            return 5;
        }
    }

    public static int closeFile(long client, long fileHandle, boolean sync)
    {
        OpenFile f = files.remove(fileHandle);
        if (f == null) {
            return 9;
        }
        try {
            if (sync) {
                f.channel.force(true);
            }
            f.channel.close();
            return 0;
        } catch (IOException e) {
            return 5;
        }
    }

    /**
     * Only shortens a file (22 for a longer size).
     */
    public static int truncate(MapRClient self, long client, String path, long size, ErrorValue error,
        MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path);
            if (Files.isDirectory(p)) {
                throw new Refusal(21);
            }
            require(dir, p, ui, W);
            if (size < 0 || size > Files.size(p)) {
                throw new Refusal(22);
            }
            try (FileChannel channel = FileChannel.open(p, StandardOpenOption.WRITE)) {
                channel.truncate(size);
            }
            return 0;
        } catch (IOException | Refusal e) {
            return fail(error, e);
        }
    }

    /**
     * The path is named by fid when one is given.
     */
    public static JNIFileStatus getattr(MapRClient self, long client, String path, boolean followLink,
        String fid, ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            return status(dir, fid != null ? byFid(dir, fid) : existing(dir, path));
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    public static JNIFileStatus[] readdirplus(MapRClient self, long client, String path,
        boolean fetchAttrs, boolean followLink, boolean fetchXattrs, String fid, ErrorValue error,
        MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            List<Path> entries = entries(dir, fid != null ? byFid(dir, fid) : existing(dir, path), ui);
            JNIFileStatus[] result = new JNIFileStatus[entries.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = status(dir, entries.get(i));
            }
            return result;
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /**
     * Up to count entries (all for count <= 0) after the cookie, which is the number of entries
     * already returned; each entry's offset is the cookie that resumes after it. The directory is
     * named by cid.cinum.uniq when cid is set, else by fid or path. Without fetchAttrs an entry has
     * only its path, type and fid.
     */
    public static JNIFileStatus[] readdirlite(MapRClient self, long client, String path, int cid,
        int cinum, int uniq, int count, long cookie, boolean fetchAttrs, String fid, ErrorValue error,
        MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path d = cid != 0 ? byFid(dir, cid + "." + cinum + "." + uniq)
                : fid != null ? byFid(dir, fid) : existing(dir, path);
            List<Path> entries = entries(dir, d, ui);
            int from = (int) Math.min(Math.max(cookie, 0), entries.size());
            int to = count <= 0 ? entries.size() : Math.min(entries.size(), from + count);
            JNIFileStatus[] result = new JNIFileStatus[to - from];
            for (int i = from; i < to; i++) {
                Path p = entries.get(i);
                JNIFileStatus s;
                if (fetchAttrs) {
                    s = status(dir, p);
                } else {
                    s = new JNIFileStatus();
                    s.pathStr = name(dir, p);
                    s.isdir = Files.isDirectory(p);
                    s.cid = CID;
                    s.cinum = (int) ino(p);
                    s.uniq = (int) meta(dir, p)[3];
                }
                s.offset = i + 1;
                result[i - from] = s;
            }
            return result;
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /**
     * Sets error.fid to the directory's fid. An existing directory is kept unless createOnly.
     */
    public static int mkdirs(MapRClient self, long client, String path, int mode, int flags,
        boolean createParent, long chunkSize, ErrorValue error, boolean createOnly, boolean inheritAces,
        MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = file(dir, path);
            if (Files.exists(p)) {
                if (!Files.isDirectory(p) || createOnly) {
                    throw new Refusal(17);
                }
            } else {
                if (!createParent && !Files.isDirectory(p.getParent())) {
                    throw new Refusal(Files.exists(p.getParent()) ? 20 : 2);
                }
                makeDirs(dir, p, mode, flags, chunkSize, ui);
            }
            error.fid = CID + "." + (int) ino(p) + "." + meta(dir, p)[3];
            return 0;
        } catch (IOException | Refusal e) {
            return fail(error, e);
        }
    }

    /**
     * A destination that is a directory receives the source under its own name.
     */
    public static int rename(MapRClient self, long client, String src, String dst, ErrorValue error,
        MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path s = existing(dir, src);
            Path d = file(dir, dst);
            if (Files.isDirectory(d)) {
                d = d.resolve(s.getFileName());
            }
            if (s.equals(root(dir)) || d.startsWith(s)) {
                throw new Refusal(22);
            }
            if (Files.exists(d)) {
                throw new Refusal(17);
            }
            if (!Files.isDirectory(d.getParent())) {
                throw new Refusal(Files.exists(d.getParent()) ? 20 : 2);
            }
            require(dir, s.getParent(), ui, W | X);
            require(dir, d.getParent(), ui, W | X);
            Files.move(s, d, StandardCopyOption.ATOMIC_MOVE);
            return 0;
        } catch (IOException | Refusal e) {
            return fail(error, e);
        }
    }

    /**
     * A directory with entries goes only when recursive, and only if the user may empty each
     * directory in it; nothing is removed when one check fails.
     */
    public static int remove(MapRClient self, long client, String path, boolean recursive, boolean isDir,
        ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path);
            if (p.equals(root(dir))) {
                throw new Refusal(1);
            }
            require(dir, p.getParent(), ui, W | X);
            List<Path> all;
            try (Stream<Path> s = Files.walk(p)) {
                all = s.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
            }
            if (all.size() > 1 && !recursive) {
                throw new Refusal(39);
            }
            for (Path q : all) {
                if (all.size() > 1 && Files.isDirectory(q)) {
                    require(dir, q, ui, R | W | X);
                }
            }
            for (Path q : all) {
                long ino = ino(q);
                Files.delete(q);
                Files.deleteIfExists(dir.resolve("meta").resolve(Long.toString(ino)));
            }
            return 0;
        } catch (IOException | Refusal e) {
            return fail(error, e);
        }
    }

    /**
     * The folder of the client's cluster; a new cluster gets a root directory that belongs to the
     * spoofed user and that everyone may write (mode 777).
     */
    private static Path cluster(long client) throws IOException, Refusal
    {
        String name = clients.get(client);
        if (name == null) {
            throw new Refusal(9);
        }
        Path dir = Paths.get(System.getProperty("standin.dir",
            System.getProperty("java.io.tmpdir") + "/galvitor-standin"), name);
        if (!Files.isDirectory(root(dir))) {
            Files.createDirectories(dir.resolve("meta"));
            Files.createDirectories(root(dir));
            setMeta(dir, root(dir), spoofedUid, spoofedGid, 0777, uniq(), DEFAULT_CHUNK, 0);
        }
        return dir;
    }

    private static Path root(Path dir)
    {
        return dir.resolve("root");
    }

    private static Path file(Path dir, String path) throws Refusal
    {
        Path p = root(dir).resolve(path.replaceFirst("^/+", "")).normalize();
        if (!p.startsWith(root(dir))) {
            throw new Refusal(22);
        }
        return p;
    }

    private static Path existing(Path dir, String path) throws Refusal
    {
        Path p = file(dir, path);
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) {
            throw new Refusal(2);
        }
        return p;
    }

    /**
     * The entry with this fid, searched through the cluster.
     */
    private static Path byFid(Path dir, String fid) throws IOException, Refusal
    {
        String[] f = fid.split("\\.");
        if (f.length != 3 || Integer.parseInt(f[0]) != CID) {
            throw new Refusal(22);
        }
        try (Stream<Path> s = Files.walk(root(dir))) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if ((int) ino(p) == Integer.parseInt(f[1]) && (int) meta(dir, p)[3] == Integer.parseInt(f[2])) {
                    return p;
                }
            }
        }
        throw new Refusal(2);
    }

    private static List<Path> entries(Path dir, Path d, MapRUserInfo ui) throws IOException, Refusal
    {
        if (!Files.isDirectory(d)) {
            throw new Refusal(20);
        }
        require(dir, d, ui, R);
        try (Stream<Path> s = Files.list(d)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    private static void makeDirs(Path dir, Path p, int mode, int flags, long chunkSize, MapRUserInfo ui)
        throws IOException, Refusal
    {
        Deque<Path> missing = new ArrayDeque<Path>();
        Path top = p;
        while (!Files.exists(top)) {
            missing.push(top);
            top = top.getParent();
        }
        if (!Files.isDirectory(top)) {
            throw new Refusal(20);
        }
        if (missing.isEmpty()) {
            return;
        }
        require(dir, top, ui, W | X);
        long chunk = (flags & 128) != 0 ? chunkSize : meta(dir, top)[4];
        for (Path d : missing) {
            Files.createDirectory(d);
            setMeta(dir, d, ui.uid, gid(ui), mode & 07777, uniq(), chunk, 0);
        }
    }

    private static JNIFileStatus status(Path dir, Path p) throws IOException
    {
        Map<String, Object> a = Files.readAttributes(p, "unix:*", LinkOption.NOFOLLOW_LINKS);
        long[] m = meta(dir, p);
        Path parent = p.equals(root(dir)) ? p : p.getParent();
        JNIFileStatus s = new JNIFileStatus();
        s.pathStr = name(dir, p);
        s.isdir = Files.isDirectory(p);
        s.isRegular = !s.isdir;
        s.length = s.isdir ? 0 : (Long) a.get("size");
        s.owner = name("/etc/passwd", m[0]);
        s.group = name("/etc/group", m[1]);
        s.mode = (int) m[2];
        s.cid = CID;
        s.cinum = (int) ino(p);
        s.uniq = (int) m[3];
        s.chunkSize = m[4];
        s.block_replication = (short) m[5];
        s.pcid = CID;
        s.pcinum = (int) ino(parent);
        s.puniq = (int) meta(dir, parent)[3];
        s.nlink = (Integer) a.get("nlink");
        s.modification_time = ((FileTime) a.get("lastModifiedTime")).toMillis();
        s.access_time = ((FileTime) a.get("lastAccessTime")).toMillis();
        s.change_time = ((FileTime) a.get("ctime")).toMillis();
        return s;
    }

    /**
     * The path within the cluster, "/" for its root.
     */
    private static String name(Path dir, Path p)
    {
        return "/" + root(dir).relativize(p).toString();
    }

    private static boolean allowed(long[] meta, MapRUserInfo ui, int want)
    {
        if (ui.uid == 0) {
            return true;
        }
        int shift = ui.uid == meta[0] ? 6 : 0;
        for (int g : ui.gids == null ? new int[0] : ui.gids) {
            if (shift == 0 && g == meta[1]) {
                shift = 3;
            }
        }
        return (meta[2] >> shift & want) == want;
    }

    private static void require(Path dir, Path p, MapRUserInfo ui, int want) throws IOException, Refusal
    {
        if (!allowed(meta(dir, p), ui, want)) {
            throw new Refusal(13);
        }
    }

    private static int gid(MapRUserInfo ui)
    {
        return ui.gids != null && ui.gids.length > 0 ? ui.gids[0] : spoofedGid;
    }

    private static int uniq()
    {
        return ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
    }

    private static long ino(Path p) throws IOException
    {
        return (Long) Files.getAttribute(p, "unix:ino", LinkOption.NOFOLLOW_LINKS);
    }

    /**
     * {uid, gid, mode, uniq, chunkSize, replication}.
     */
    private static long[] meta(Path dir, Path p) throws IOException
    {
        return meta(dir, ino(p), Files.isDirectory(p));
    }

    private static long[] meta(Path dir, long ino, boolean isDir) throws IOException
    {
        Path m = dir.resolve("meta").resolve(Long.toString(ino));
        if (!Files.exists(m)) {
            return new long[] {spoofedUid, spoofedGid, isDir ? 0755 : 0644, 1, DEFAULT_CHUNK, 0};
        }
        String[] f = new String(Files.readAllBytes(m), StandardCharsets.UTF_8).trim().split(" ");
        long[] v = new long[f.length];
        for (int i = 0; i < f.length; i++) {
            v[i] = Long.parseLong(f[i]);
        }
        return v;
    }

    private static void setMeta(Path dir, Path p, long... v) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        for (long x : v) {
            sb.append(x).append(' ');
        }
        Files.write(dir.resolve("meta").resolve(Long.toString(ino(p))),
            sb.toString().trim().getBytes(StandardCharsets.UTF_8));
    }

    private static long register(Path dir, Path p, FileChannel channel, boolean writable) throws IOException
    {
        OpenFile f = new OpenFile();
        f.dir = dir;
        f.ino = ino(p);
        f.writable = writable;
        f.channel = channel;
        long handle = nextHandle.getAndIncrement();
        files.put(handle, f);
        return handle;
    }

    /**
     * The line of an /etc/passwd-style file whose field number field is value.
     */
    private static String[] entry(String file, int field, String value) throws IOException
    {
        for (String line : Files.readAllLines(Paths.get(file))) {
            String[] f = line.split(":", -1);
            if (f.length > 3 && f[field].equals(value)) {
                return f;
            }
        }
        return null;
    }

    /**
     * The name of a user or group id, or the number when it has none.
     */
    private static String name(String file, long id) throws IOException
    {
        String[] e = entry(file, 2, Long.toString(id));
        return e != null ? e[0] : Long.toString(id);
    }

    private static int fail(ErrorValue error, Exception e)
    {
        if (e instanceof Refusal) {
            error.error = ((Refusal) e).errno;
        } else if (e instanceof NoSuchFileException) {
            error.error = 2;
        } else if (e instanceof FileAlreadyExistsException) {
            error.error = 17;
        } else if (e instanceof DirectoryNotEmptyException) {
            error.error = 39;
        } else if (e instanceof NotDirectoryException) {
            error.error = 20;
        } else if (e instanceof AccessDeniedException) {
            error.error = 13;
        } else {
            error.error = 5;
        }
        return error.error;
    }
}
