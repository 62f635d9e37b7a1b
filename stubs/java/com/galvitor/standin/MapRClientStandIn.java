package com.galvitor.standin;

import com.galvitor.fs.ClusterConf;
import com.galvitor.fs.jni.GatewaySource;
import com.galvitor.fs.jni.IPPort;
import com.galvitor.fs.jni.InodeAttributes;
import com.galvitor.fs.jni.JNIBlockLocation;
import com.galvitor.fs.jni.JNIFileStatus;
import com.galvitor.fs.jni.JNIFileTierStatus;
import com.galvitor.fs.jni.JNIFsStatus;
import com.galvitor.fs.jni.MapRClient;
import com.galvitor.fs.jni.MapRClientInitParams;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRConstants.ErrorValue;
import com.galvitor.fs.jni.MapRFileCount;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.jni.Page;
import com.galvitor.fs.jni.SFid;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Fileserver;
import com.galvitor.fs.util.Fids;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
import java.util.Base64;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the file natives of com.galvitor.fs.jni.MapRClient that MapRClientImpl, Inode and
 * the streams call: a cluster whose files and directories are real ones under
 * {standin.dir}/{cluster}/root. Owner, group, mode, uniquifier, chunk size and replication of each
 * are kept in {standin.dir}/{cluster}/meta/{inode number}, so they follow it through renames (its
 * link target, per-file settings, extended attributes and access-control entries beside them, in
 * {inode number}.attr); its fid is 2049.{inode number}.{uniquifier}. Each call checks the caller
 * (MapRUserInfo) against the mode bits as a cluster would (uid 0 may do anything) and reports
 * errors as errno values. User names are resolved through /etc/passwd and /etc/group; a name not
 * found there is the spoofed user. The cluster has no database, streams or changelog licence: the
 * table natives that make or change something answer 38 always, and those that read find no
 * table.
 */
public final class MapRClientStandIn
{
    static final int CID = 2049;
    private static final int R = 4, W = 2, X = 1;
    /** The port block locations name for this machine's one file server. */
    private static final int FILESERVER_PORT = 5660;

    /** A refused call and its errno; 136 comes with the trail path to retry at. */
    private static final class Refusal extends Exception
    {
        final int errno;
        final String trail;

        Refusal(int errno)
        {
            this(errno, null);
        }

        Refusal(int errno, String trail)
        {
            super(null, null, false, false);
            this.errno = errno;
            this.trail = trail;
        }
    }

    private static final class OpenFile
    {
        Path dir;
        long ino;
        int cid;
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
                long chunk = (flags & MapRConstants.ChunkSizeBit) != 0 ? chunkSize : meta(dir, p.getParent())[4];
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
            Path p = existing(dir, path, true);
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
            attrs.cid = f.cid;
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
            List<Path> entries = entries(dir, fid != null ? byFid(dir, fid) : existing(dir, path, true), ui);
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
                    s.cid = cid(dir, p);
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
            error.fid = cid(dir, p) + "." + (int) ino(p) + "." + meta(dir, p)[3];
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
                boolean last = Files.isDirectory(q) || (Integer) Files.getAttribute(q, "unix:nlink") == 1;
                Files.delete(q);
                if (last) {
                    Files.deleteIfExists(dir.resolve("meta").resolve(Long.toString(ino)));
                    Files.deleteIfExists(dir.resolve("meta").resolve(ino + ".attr"));
                }
            }
            return 0;
        } catch (IOException | Refusal e) {
            return fail(error, e);
        }
    }

    /**
     * Sets what mask names (the bits of MapRConstants): the owner (root only), the group (the
     * owner, to one of its own groups), the times (the owner or a writer), and the mode, chunk size
     * (a multiple of 64K), replication, compression, wire security, audit and disk flush (the
     * owner). A link in the last component is followed; with FidNameBit the path is a fid.
     */
    public static int setattr(MapRClient self, long client, String path, int mask, String user,
        String group, long mtime, long atime, int mode, short replication, boolean compress,
        String compressorType, long chunkSize, boolean wireSecure, boolean audit, boolean diskFlush,
        ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = (mask & MapRConstants.FidNameBit) != 0 ? byFid(dir, path) : existing(dir, path, true);
            long[] m = meta(dir, p);
            boolean owner = ui.uid == 0 || ui.uid == m[0];
            if ((mask & MapRConstants.UserBit) != 0) {
                long uid = id("/etc/passwd", user);
                if (ui.uid != 0 && uid != m[0]) {
                    throw new Refusal(13);
                }
                m[0] = uid;
            }
            if ((mask & MapRConstants.GroupBit) != 0) {
                long gid = id("/etc/group", group);
                if (!owner || ui.uid != 0 && !Arrays.stream(ui.gids).anyMatch(g -> g == gid)) {
                    throw new Refusal(13);
                }
                m[1] = gid;
            }
            if ((mask & (MapRConstants.MtimeBit | MapRConstants.AtimeBit)) != 0 && !owner) {
                require(dir, p, ui, W);
            }
            if ((mask & ~(MapRConstants.UserBit | MapRConstants.GroupBit | MapRConstants.MtimeBit
                | MapRConstants.AtimeBit | MapRConstants.FidNameBit)) != 0 && !owner) {
                throw new Refusal(13);
            }
            if ((mask & MapRConstants.ChunkSizeBit) != 0 && (chunkSize <= 0 || chunkSize % 65536 != 0)) {
                throw new Refusal(22);
            }
            if ((mask & MapRConstants.MtimeBit) != 0) {
                Files.setLastModifiedTime(p, FileTime.fromMillis(mtime));
            }
            if ((mask & MapRConstants.AtimeBit) != 0) {
                Files.setAttribute(p, "lastAccessTime", FileTime.fromMillis(atime));
            }
            m[2] = (mask & MapRConstants.ModeBit) != 0 ? mode & 07777 : m[2];
            m[4] = (mask & MapRConstants.ChunkSizeBit) != 0 ? chunkSize : m[4];
            m[5] = (mask & MapRConstants.ReplBit) != 0 ? replication : m[5];
            setMeta(dir, p, m);
            Properties a = attrs(dir, p);
            set(a, mask, MapRConstants.CompressBit, "compress", Boolean.toString(compress));
            set(a, mask, MapRConstants.CompressorTypeBit, "compressor", compressorType);
            set(a, mask, MapRConstants.WireSecureBit, "wire", Boolean.toString(wireSecure));
            set(a, mask, MapRConstants.AuditBit, "audit", Boolean.toString(audit));
            set(a, mask, MapRConstants.DiskFlushBit, "diskflush", Boolean.toString(diskFlush));
            saveAttrs(dir, p, a);
            return 0;
        } catch (IOException | Refusal e) {
            return fail(error, e);
        }
    }

    /** Writing an extended attribute takes write permission; reading takes read permission. */
    public static int setxattr(MapRClient self, long client, String path, String name, byte[] value,
        ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path, true);
            require(dir, p, ui, W);
            Properties a = attrs(dir, p);
            a.setProperty("x." + name, Base64.getEncoder().encodeToString(value));
            saveAttrs(dir, p, a);
            return 0;
        } catch (IOException | Refusal e) {
            return fail(error, e);
        }
    }

    /** null and 61 (ENODATA) for a name the path does not have. */
    public static byte[] getxattr(MapRClient self, long client, String path, String name,
        ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path, true);
            require(dir, p, ui, R);
            String value = attrs(dir, p).getProperty("x." + name);
            if (value == null) {
                throw new Refusal(61);
            }
            return Base64.getDecoder().decode(value);
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /** The names, each followed by a NUL byte. */
    public static byte[] listxattr(MapRClient self, long client, String path, ErrorValue error,
        MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path, true);
            require(dir, p, ui, R);
            StringBuilder names = new StringBuilder();
            for (String key : new TreeSet<String>(attrs(dir, p).stringPropertyNames())) {
                if (key.startsWith("x.")) {
                    names.append(key.substring(2)).append('\0');
                }
            }
            return names.toString().getBytes(StandardCharsets.UTF_8);
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    public static int removexattr(MapRClient self, long client, String path, String name,
        ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path, true);
            require(dir, p, ui, W);
            Properties a = attrs(dir, p);
            if (a.remove("x." + name) == null) {
                throw new Refusal(61);
            }
            saveAttrs(dir, p, a);
            return 0;
        } catch (IOException | Refusal e) {
            return fail(error, e);
        }
    }

    /**
     * The access-control entries of a path as the client sent them (length-delimited FileACE
     * messages); none gives an empty array.
     */
    public static byte[] getace(MapRClient self, long client, String path, ErrorValue error,
        MapRUserInfo ui, int flags)
    {
        try {
            Path dir = cluster(client);
            String aces = attrs(dir, existing(dir, path)).getProperty("aces");
            return aces == null ? new byte[0] : Base64.getDecoder().decode(aces);
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /** Replaces the entries of a path (its owner only); an empty list deletes them. */
    public static int setace(MapRClient self, long client, String path, byte[] aces, boolean recursive,
        String aceString, ErrorValue error, MapRUserInfo ui)
    {
        return changeAces(client, path, aces, error, ui);
    }

    public static int delace(MapRClient self, long client, String path, ErrorValue error, MapRUserInfo ui)
    {
        return changeAces(client, path, new byte[0], error, ui);
    }

    private static int changeAces(long client, String path, byte[] aces, ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path);
            if (ui.uid != 0 && ui.uid != meta(dir, p)[0]) {
                throw new Refusal(13);
            }
            Properties a = attrs(dir, p);
            if (aces.length == 0) {
                a.remove("aces");
            } else {
                a.setProperty("aces", Base64.getEncoder().encodeToString(aces));
            }
            saveAttrs(dir, p, a);
            return 0;
        } catch (IOException | Refusal e) {
            return fail(error, e);
        }
    }

    /** The files and directories under a path (itself included) and the bytes of the files. */
    public static MapRFileCount fileCount(MapRClient self, long client, String path, ErrorValue error,
        MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path, true);
            MapRFileCount count = new MapRFileCount();
            try (Stream<Path> s = Files.walk(p)) {
                for (Path q : (Iterable<Path>) s::iterator) {
                    if (Files.isDirectory(q)) {
                        require(dir, q, ui, R);
                        count.dirCount++;
                    } else {
                        count.fileCount++;
                        count.size += Files.size(q);
                    }
                }
            }
            return count;
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /**
     * Moves a file between tiers: op 1 offloads it (state 1), op 2 recalls it (state 0), any other
     * op only reports; moving takes write permission.
     */
    public static JNIFileTierStatus tierOp(MapRClient self, long client, int op, String path,
        boolean recursive, boolean wait, long offset, long len, long flags, ErrorValue error,
        MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path, true);
            if (Files.isDirectory(p)) {
                throw new Refusal(21);
            }
            Properties a = attrs(dir, p);
            if (op == 1 || op == 2) {
                require(dir, p, ui, W);
                a.setProperty("tier", op == 1 ? "1" : "0");
                saveAttrs(dir, p, a);
            }
            JNIFileTierStatus status = new JNIFileTierStatus();
            status.state = Integer.parseInt(a.getProperty("tier", "0"));
            status.size = Files.size(p);
            return status;
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /**
     * One block per chunk of the file that the range touches, all on this machine's one file
     * server.
     */
    public static JNIBlockLocation[] getBlockInfo(MapRClient self, long client, String path, long start,
        long len, boolean useFid, boolean skipCache, boolean allReplicas, ErrorValue error)
    {
        try {
            Path dir = cluster(client);
            Path p = existing(dir, path, true);
            if (Files.isDirectory(p)) {
                throw new Refusal(21);
            }
            long chunk = meta(dir, p)[4];
            long end = Math.min(Files.size(p), start + len);
            List<JNIBlockLocation> blocks = new ArrayList<JNIBlockLocation>();
            for (long off = start / chunk * chunk; start < end && off < end; off += chunk) {
                JNIBlockLocation b = new JNIBlockLocation();
                b.offset = off;
                b.length = Math.min(chunk, Files.size(p) - off);
                b.hosts = new String[] {"localhost"};
                b.names = new String[] {"localhost:" + FILESERVER_PORT};
                blocks.add(b);
            }
            return blocks.toArray(new JNIBlockLocation[0]);
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /** The disk of the stand-in folder, and the bytes of the cluster's files as used. */
    public static JNIFsStatus getStatus(MapRClient self, long client)
    {
        try {
            Path dir = cluster(client);
            JNIFsStatus status = new JNIFsStatus();
            status.capacity = Files.getFileStore(dir).getTotalSpace();
            status.remaining = Files.getFileStore(dir).getUsableSpace();
            try (Stream<Path> s = Files.walk(root(dir))) {
                for (Path q : (Iterable<Path>) s::iterator) {
                    status.used += Files.isDirectory(q) ? 0 : Files.size(q);
                }
            }
            return status;
        } catch (IOException | Refusal e) {
            return null;
        }
    }

    /**
     * A link is an empty file of the cluster that holds its target (kept as given) among its
     * attributes. Like createHardlink it reports only through error, which is 0 on success.
     */
    public static void createSymlink(MapRClient self, long client, String target, String link,
        boolean createParent, int mode, int flags, long chunkSize, ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path l = file(dir, link);
            if (Files.exists(l)) {
                throw new Refusal(17);
            }
            if (!createParent && !Files.isDirectory(l.getParent())) {
                throw new Refusal(Files.exists(l.getParent()) ? 20 : 2);
            }
            makeDirs(dir, l.getParent(), mode | (mode & 0444) >> 2, 0, 0, ui);
            require(dir, l.getParent(), ui, W | X);
            Files.createFile(l);
            setMeta(dir, l, ui.uid, gid(ui), 0777, uniq(), meta(dir, l.getParent())[4], 0);
            Properties a = new Properties();
            a.setProperty("symlink", target);
            saveAttrs(dir, l, a);
            error.error = 0;
        } catch (IOException | Refusal e) {
            fail(error, e);
        }
    }

    /** A second name for a file (not a directory, 21) in the same cluster. */
    public static void createHardlink(MapRClient self, long client, String src, String dst,
        ErrorValue error, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Path s = existing(dir, src);
            Path d = file(dir, dst);
            if (Files.isDirectory(s)) {
                throw new Refusal(21);
            }
            if (Files.exists(d)) {
                throw new Refusal(17);
            }
            if (!Files.isDirectory(d.getParent())) {
                throw new Refusal(Files.exists(d.getParent()) ? 20 : 2);
            }
            require(dir, d.getParent(), ui, W | X);
            Files.createLink(d, s);
            error.error = 0;
        } catch (IOException | Refusal e) {
            fail(error, e);
        }
    }

    /**
     * Mounts the volume of that name at mountPath (a new directory in an existing one), first
     * adding it to the volume table, with the next id, when the cluster has none of that name;
     * flags are the mode of a new volume's root. Returns the errno.
     */
    public static synchronized int mountVolume(MapRClient self, long client, String clusterName,
        String volumeName, String mountPath, MapRUserInfo ui, int flags)
    {
        try {
            Path dir = cluster(client);
            Properties v = volumes(dir);
            Path m = file(dir, mountPath);
            if (Files.exists(m)) {
                throw new Refusal(17);
            }
            if (!Files.isDirectory(m.getParent())) {
                throw new Refusal(2);
            }
            require(dir, m.getParent(), ui, W | X);
            int id = volumeId(v, volumeName);
            if (id == 0) {
                id = CID;
                while (v.getProperty(id + ".name") != null) {
                    id++;
                }
                v.setProperty(id + ".name", volumeName);
                Files.createDirectory(m);
                setMeta(dir, m, ui.uid, gid(ui), flags & 07777, uniq(), meta(dir, m.getParent())[4], 0);
            } else if (!v.getProperty(id + ".mount").isEmpty()) {
                throw new Refusal(16);
            } else {
                Files.move(dir.resolve("unmounted").resolve(Integer.toString(id)), m);
            }
            v.setProperty(id + ".mount", name(dir, m));
            saveVolumes(dir, v);
            return 0;
        } catch (IOException | Refusal e) {
            return fail(new ErrorValue(), e);
        }
    }

    /**
     * Takes the volume of that name off mountPath, where it must be mounted (the root volume
     * stays); its files are kept aside until it is mounted again.
     */
    public static synchronized int unmountVolume(MapRClient self, long client, String clusterName,
        String volumeName, String mountPath, int cid, int cinum, int uniq, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Properties v = volumes(dir);
            int id = volumeId(v, volumeName);
            if (id == 0) {
                throw new Refusal(2);
            }
            Path m = existing(dir, mountPath);
            if (id == CID || !name(dir, m).equals(v.getProperty(id + ".mount"))) {
                throw new Refusal(22);
            }
            require(dir, m.getParent(), ui, W | X);
            Files.createDirectories(dir.resolve("unmounted"));
            Files.move(m, dir.resolve("unmounted").resolve(Integer.toString(id)));
            v.setProperty(id + ".mount", "");
            saveVolumes(dir, v);
            return 0;
        } catch (IOException | Refusal e) {
            return fail(new ErrorValue(), e);
        }
    }

    public static String getVolName(MapRClient self, long client, int volId, MapRUserInfo ui, boolean useCache)
    {
        try {
            return volumes(cluster(client)).getProperty(volId + ".name");
        } catch (IOException | Refusal e) {
            return null;
        }
    }

    /** The path of the entry with this fid, or null. */
    public static String getPathFromFid(MapRClient self, long client, String clusterName, int cid, int cinum,
        int uniq, MapRUserInfo ui, boolean useCache)
    {
        try {
            Path dir = cluster(client);
            return name(dir, byFid(dir, cid + "." + cinum + "." + uniq));
        } catch (IOException | Refusal e) {
            return null;
        }
    }

    /**
     * Takes a snapshot of the volume volId (whose root container rootCid is its id, and whose name
     * is volumeName when given): a copy of its tree as it is now, without the volumes mounted in it,
     * each entry with its meta and attributes, in {standin.dir}/{cluster}/snapshots/{volId}/{name},
     * read as {mount point}/.snapshot/{name}; 17 for a name it already has.
     */
    public static synchronized int createSnapshot(MapRClient self, long client, String clusterName, int volId,
        int rootCid, String snapshotName, boolean mirrorSnapshot, long expiry, String volumeName, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Properties v = volumes(dir);
            String name = v.getProperty(volId + ".name");
            if (name == null) {
                throw new Refusal(2);
            }
            if (rootCid != volId || volumeName != null && !volumeName.equals(name)) {
                throw new Refusal(22);
            }
            List<String> snapshots = new ArrayList<String>(Arrays.asList(v.getProperty(volId + ".snapshots", "").split(",")));
            if (snapshots.contains(snapshotName)) {
                throw new Refusal(17);
            }
            String mount = v.getProperty(volId + ".mount", "");
            Path src = mount.isEmpty() ? dir.resolve("unmounted").resolve(Integer.toString(volId)) : file(dir, mount);
            Path snap = snapshots(dir).resolve(Integer.toString(volId)).resolve(snapshotName);
            Files.createDirectories(snap.getParent());
            int srcCid = cid(dir, src);
            try (Stream<Path> s = Files.walk(src)) {
                for (Path q : (Iterable<Path>) s::iterator) {
                    if (cid(dir, q) == srcCid) {
                        Path t = snap.resolve(src.relativize(q).toString());
                        Files.copy(q, t, StandardCopyOption.COPY_ATTRIBUTES);
                        setMeta(dir, t, meta(dir, q));
                        saveAttrs(dir, t, attrs(dir, q));
                        if (!q.equals(src)) {
                            Files.setLastModifiedTime(t.getParent(), Files.getLastModifiedTime(q.getParent()));
                        }
                    }
                }
            }
            snapshots.add(snapshotName);
            v.setProperty(volId + ".snapshots", String.join(",", snapshots).replaceFirst("^,", ""));
            saveVolumes(dir, v);
            return 0;
        } catch (IOException | Refusal e) {
            return fail(new ErrorValue(), e);
        }
    }

    /**
     * A volume link: an empty file naming the volume (linkattr 1 writable, 2 hidden), followed to
     * the volume's mount point; the volume lists it among its links.
     */
    public static synchronized int createVolLink(MapRClient self, long client, String volumeName, String path,
        boolean writable, boolean isHidden, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Properties v = volumes(dir);
            int id = volumeId(v, volumeName);
            if (id == 0) {
                throw new Refusal(2);
            }
            Path l = file(dir, path);
            if (Files.exists(l)) {
                throw new Refusal(17);
            }
            if (!Files.isDirectory(l.getParent())) {
                throw new Refusal(2);
            }
            require(dir, l.getParent(), ui, W | X);
            Files.createFile(l);
            setMeta(dir, l, ui.uid, gid(ui), 0777, uniq(), MapRConstants.DefaultChunkSize, 0);
            Properties a = new Properties();
            a.setProperty("vollink", volumeName);
            a.setProperty("linkattr", Integer.toString((writable ? 1 : 0) | (isHidden ? 2 : 0)));
            saveAttrs(dir, l, a);
            v.setProperty(id + ".links", (v.getProperty(id + ".links", "") + "," + name(dir, l)).replaceFirst("^,", ""));
            saveVolumes(dir, v);
            return 0;
        } catch (IOException | Refusal e) {
            return fail(new ErrorValue(), e);
        }
    }

    /** 22 for a path that is no volume link. */
    public static synchronized int deleteVolLink(MapRClient self, long client, String path, MapRUserInfo ui)
    {
        try {
            Path dir = cluster(client);
            Properties v = volumes(dir);
            Path l = existing(dir, path);
            String volume = Files.isRegularFile(l) ? attrs(dir, l).getProperty("vollink") : null;
            if (volume == null) {
                throw new Refusal(22);
            }
            require(dir, l.getParent(), ui, W | X);
            int id = volumeId(v, volume);
            List<String> links = new ArrayList<String>(Arrays.asList(v.getProperty(id + ".links", "").split(",")));
            links.remove(name(dir, l));
            v.setProperty(id + ".links", String.join(",", links));
            saveVolumes(dir, v);
            long ino = ino(l);
            Files.delete(l);
            Files.deleteIfExists(dir.resolve("meta").resolve(Long.toString(ino)));
            Files.deleteIfExists(dir.resolve("meta").resolve(ino + ".attr"));
            return 0;
        } catch (IOException | Refusal e) {
            return fail(new ErrorValue(), e);
        }
    }

    /** Every mounted volume's container is on this machine's one file server. */
    public static String getServerForCid(MapRClient self, long client, int cid, ErrorValue error)
    {
        try {
            if (volumes(cluster(client)).getProperty(cid + ".mount", "").isEmpty()) {
                throw new Refusal(2);
            }
            return "localhost:" + FILESERVER_PORT;
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /**
     * The servers of a mounted volume's container: this machine's one file server, encoded as
     * ClusterConf encodes an address; null for any other container.
     */
    public static long[] getFidServers(long client, int cid) throws IOException
    {
        return getServerForCid(null, client, cid, new ErrorValue()) == null ? null
            : new long[] {(ClusterConf.ipToLong("127.0.0.1") << 32) + FILESERVER_PORT};
    }

    /** One line per container: "cid volume server" (UTF-8). */
    public static byte[] getContainerInfo(MapRClient self, long client, int[] cids, ErrorValue error,
        MapRUserInfo ui)
    {
        StringBuilder sb = new StringBuilder();
        for (int cid : cids) {
            String server = getServerForCid(self, client, cid, error);
            if (server == null) {
                return null;
            }
            try {
                sb.append(cid).append(' ').append(volumes(cluster(client)).getProperty(cid + ".name"))
                    .append(' ').append(server).append('\n');
            } catch (IOException | Refusal e) {
                fail(error, e);
                return null;
            }
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The setting standin.zookeeper (null without it). */
    public static String getZkConnectString(long client, boolean refresh)
    {
        return System.getProperty("standin.zookeeper");
    }

    public static long createFid(MapRClient self, long client, String parentFid, String name, int mode, int flags,
        long chunkSize, ErrorValue error, MapRUserInfo ui)
    {
        return createFid2(self, client, parentFid, name, mode, flags, chunkSize, false, error, ui);
    }

    /** create, for the entry name of the directory parentFid. */
    public static long createFid2(MapRClient self, long client, String parentFid, String name, int mode,
        int flags, long chunkSize, boolean overwrite, ErrorValue error, MapRUserInfo ui)
    {
        String path = underFid(client, parentFid, name, error);
        return path == null ? 0
            : create(self, client, path, mode, flags, overwrite, false, false, (short) 0, chunkSize, false, error, ui);
    }

    public static InodeAttributes openFid(MapRClient self, long client, String fidString, String name,
        long[] servers, ErrorValue error, MapRUserInfo ui)
    {
        String path = underFid(client, fidString, name, error);
        return path == null ? null : open(self, client, path, 0, error, ui);
    }

    /** Opens the file with this fid to read. */
    public static InodeAttributes openFidWithParams(MapRClient self, long client, String fid, long[] servers,
        long chunkSize, long flags, ErrorValue error, MapRUserInfo ui)
    {
        String path = underFid(client, fid, null, error);
        return path == null ? null : open(self, client, path, 0, error, ui);
    }

    public static int removeFid(MapRClient self, long client, String parentFid, String name, ErrorValue error,
        MapRUserInfo ui)
    {
        String path = underFid(client, parentFid, name, error);
        return path == null ? error.error : remove(self, client, path, false, false, error, ui);
    }

    /** The new directory's fid, or null. */
    public static String mkdirsFid(MapRClient self, long client, String parentFid, String name, int mode,
        int flags, boolean createParent, long chunkSize, ErrorValue error, MapRUserInfo ui)
    {
        String path = underFid(client, parentFid, name, error);
        return path == null || mkdirs(self, client, path, mode, flags, createParent, chunkSize, error, false,
            true, ui) != 0 ? null : error.fid;
    }

    /** The path of the entry fid names, with /name added when name is given; null on an error. */
    private static String underFid(long client, String fid, String name, ErrorValue error)
    {
        try {
            Path dir = cluster(client);
            return name(dir, byFid(dir, fid)) + (name != null ? "/" + name : "");
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /**
     * The key-value view of a directory (named by fid or path): its entries' names, in order, as
     * keys, their fids as values, those after start (from start when includeStart) and before end
     * (an empty end has no bound), at most maxRows of them (all for maxRows <= 0); a serialized
     * Fileserver.KvstoreScanResponse.
     */
    public static byte[] scanKV(MapRClient self, long client, String path, byte[] startKey, byte[] endKey,
        int maxRows, boolean includeStart, ErrorValue error)
    {
        try {
            Path dir = cluster(client);
            Path d = path.matches("\\d+\\.\\d+\\.\\d+") ? byFid(dir, path) : existing(dir, path, true);
            return scan(dir, d, startKey, endKey, maxRows, includeStart).toByteArray();
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /** scanKV from start (included) to end, with the directory and keys as messages. */
    public static byte[] scankvgivenfid(MapRClient self, long client, byte[] fid, byte[] startKey, byte[] endKey,
        ErrorValue error)
    {
        try {
            Path dir = cluster(client);
            Path d = byFid(dir, Fids.fidToString(Common.FidMsg.parseFrom(fid)));
            byte[] start = startKey == null ? null : Fileserver.KvStoreKey.parseFrom(startKey).getKey().toByteArray();
            byte[] end = endKey == null ? null : Fileserver.KvStoreKey.parseFrom(endKey).getKey().toByteArray();
            return scan(dir, d, start, end, 0, true).toByteArray();
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    /** The fid of the entry named key in a directory; no value when there is none. */
    public static byte[] lookupkv(MapRClient self, long client, String path, byte[] key, ErrorValue error)
    {
        try {
            Path dir = cluster(client);
            Path d = existing(dir, path, true);
            String name = Fileserver.KvStoreKey.parseFrom(key).getKey().toStringUtf8();
            Fileserver.KvstoreLookupResponse.Builder resp = Fileserver.KvstoreLookupResponse.newBuilder();
            Fileserver.KvstoreScanResponse entry = scan(dir, d, key(name), null, 1, true);
            if (entry.getKeysList().size() == 1 && entry.getKeysList().get(0).toStringUtf8().equals(name)) {
                resp.setValue(entry.getValuesList().get(0));
            }
            return resp.build().toByteArray();
        } catch (IOException | Refusal e) {
            fail(error, e);
            return null;
        }
    }

    private static byte[] key(String name)
    {
        return name.getBytes(StandardCharsets.UTF_8);
    }

    private static Fileserver.KvstoreScanResponse scan(Path dir, Path d, byte[] start, byte[] end, int maxRows,
        boolean includeStart) throws IOException, Refusal
    {
        if (!Files.isDirectory(d)) {
            throw new Refusal(20);
        }
        String from = start == null ? "" : new String(start, StandardCharsets.UTF_8);
        String to = end == null ? "" : new String(end, StandardCharsets.UTF_8);
        Fileserver.KvstoreScanResponse.Builder resp = Fileserver.KvstoreScanResponse.newBuilder();
        int n = 0;
        try (Stream<Path> s = Files.list(d)) {
            for (Path p : (Iterable<Path>) s.sorted()::iterator) {
                String name = p.getFileName().toString();
                int c = name.compareTo(from);
                if ((c > 0 || c == 0 && includeStart) && (to.isEmpty() || name.compareTo(to) < 0)
                    && (maxRows <= 0 || n++ < maxRows)) {
                    resp.addKeys(ByteString.copyFromUtf8(name));
                    resp.addValues(ByteString.copyFromUtf8(cid(dir, p) + "." + ino(p) + "." + meta(dir, p)[3]));
                }
            }
        }
        return resp.build();
    }

    /**
     * A cluster without the database, streams and changelog licences: every native that makes or
     * changes a table, a column family, a region, a replica, an upstream or a gateway lookup is
     * refused with 38 (ENOSYS).
     */
    private static void unlicensed(ErrorValue error)
    {
        error.error = 38;
    }

    /**
     * No table can exist without the licence, so a native that reads one finds none: 2 for a
     * missing path, 22 for a file or directory, which is not a table.
     */
    private static void noTable(long client, String path, String fid, ErrorValue error)
    {
        try {
            Path dir = cluster(client);
            if (fid != null) {
                byFid(dir, fid);
            } else {
                existing(dir, path);
            }
            error.error = 22;
        } catch (IOException | Refusal e) {
            fail(error, e);
        }
    }

    public static long opentable(MapRClient self, long client, String path, ErrorValue error, MapRUserInfo ui)
    {
        noTable(client, path, null, error);
        return 0;
    }

    public static long opentablewithfid(MapRClient self, long client, String fid, ErrorValue error,
        MapRUserInfo ui)
    {
        noTable(client, null, fid, error);
        return 0;
    }

    public static String createtable(MapRClient self, long client, String path, String user, byte[] attrs,
        byte[] family, int numSplits, byte[][] splitKeys, boolean isJson, int flags, ErrorValue error,
        MapRUserInfo ui)
    {
        unlicensed(error);
        return null;
    }

    public static byte[] gettablestats(MapRClient self, long client, String path, String family,
        ErrorValue error, MapRUserInfo ui)
    {
        noTable(client, path, null, error);
        return null;
    }

    public static byte[] getscanrangestats(MapRClient self, long client, String path, String family,
        byte[] startKey, byte[] endKey, ErrorValue error, MapRUserInfo ui)
    {
        noTable(client, path, null, error);
        return null;
    }

    public static byte[] gettablets(MapRClient self, long client, String path, byte[] startKey,
        byte[] endKey, boolean getSizes, boolean pretty, ErrorValue error, MapRUserInfo ui)
    {
        noTable(client, path, null, error);
        return null;
    }

    public static byte[] gettabletswithfid(MapRClient self, long client, String fid, byte[] startKey,
        byte[] endKey, boolean getSizes, boolean pretty, ErrorValue error, MapRUserInfo ui)
    {
        noTable(client, null, fid, error);
        return null;
    }

    public static void createcolumnfamily(MapRClient self, long client, String path, String family,
        byte[] attrs, ErrorValue error, MapRUserInfo ui)
    {
        unlicensed(error);
    }

    public static void modifycolumnfamily(MapRClient self, long client, String path, String family,
        byte[] attrs, ErrorValue error, MapRUserInfo ui)
    {
        unlicensed(error);
    }

    public static void deletecolumnfamily(MapRClient self, long client, String path, String family,
        ErrorValue error, MapRUserInfo ui)
    {
        unlicensed(error);
    }

    public static byte[] listcolumnfamily(MapRClient self, long client, String path, boolean wantAccessInfo,
        boolean pretty, ErrorValue error, MapRUserInfo ui)
    {
        noTable(client, path, null, error);
        return null;
    }

    public static void modifytableattr(MapRClient self, long client, String path, byte[] attrs, byte[] aces,
        boolean flag, ErrorValue error, MapRUserInfo ui)
    {
        unlicensed(error);
    }

    public static byte[] gettablebasicattrs(MapRClient self, long client, String path, ErrorValue error,
        MapRUserInfo ui)
    {
        noTable(client, path, null, error);
        return null;
    }

    public static byte[] gettableattr(MapRClient self, long client, String path, ErrorValue error,
        MapRUserInfo ui)
    {
        noTable(client, path, null, error);
        return null;
    }

    public static byte[] tabletstat(MapRClient self, long client, String fid, ErrorValue error)
    {
        noTable(client, null, fid, error);
        return null;
    }

    public static void splittableregion(MapRClient self, long client, String fid, boolean ignoreRegionTooSmall,
        ErrorValue error)
    {
        unlicensed(error);
    }

    public static void packtableregion(MapRClient self, long client, String fid, int type, ErrorValue error)
    {
        unlicensed(error);
    }

    public static void mergetableregion(MapRClient self, long client, String fid, ErrorValue error)
    {
        unlicensed(error);
    }

    public static byte[] listtablereplicas(MapRClient self, long client, String tablePath, boolean getStat,
        boolean showHidden, boolean singleLine, boolean recursive, boolean printDownTables, ErrorValue error,
        MapRUserInfo ui)
    {
        noTable(client, tablePath, null, error);
        return null;
    }

    /**
     * Returns 0, the ordinal of CLOG_NOT_DETERMINED, SI_NOT_DETERMINED and DC_NOT_DETERMINED: the
     * cluster does not tell whether the kind of replica could be added.
     */
    public static int addtablereplica(MapRClient self, long client, String src, byte[] replicaId, byte[] attrs,
        ErrorValue error, MapRUserInfo ui)
    {
        unlicensed(error);
        return 0;
    }

    public static void edittablereplica(MapRClient self, long client, String src, String replicaId,
        String newPath, String newCluster, boolean renamePath, byte[] newAttrs, ErrorValue error,
        MapRUserInfo ui)
    {
        unlicensed(error);
    }

    public static void removetablereplica(MapRClient self, long client, String src, byte[] replicaId,
        ErrorValue error, MapRUserInfo ui)
    {
        unlicensed(error);
    }

    public static byte[] listtableupstreams(MapRClient self, long client, String path, ErrorValue error,
        MapRUserInfo ui)
    {
        noTable(client, path, null, error);
        return null;
    }

    public static void addtableupstream(MapRClient self, long client, String path, byte[] upstream,
        ErrorValue error, MapRUserInfo ui)
    {
        unlicensed(error);
    }

    public static void removetableupstream(MapRClient self, long client, String path, byte[] upstream,
        ErrorValue error, MapRUserInfo ui)
    {
        unlicensed(error);
    }

    public static IPPort[] getGatewayIps(long client, String file, String dstCluster, boolean skipCache,
        GatewaySource source, ErrorValue error, MapRUserInfo ui)
    {
        unlicensed(error);
        return null;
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
            setMeta(dir, root(dir), spoofedUid, spoofedGid, 0777, uniq(), MapRConstants.DefaultChunkSize, 0);
        }
        return dir;
    }

    private static Path root(Path dir)
    {
        return dir.resolve("root");
    }

    /** The snapshots of volume v are in snapshots(dir)/v. */
    private static Path snapshots(Path dir)
    {
        return dir.resolve("snapshots");
    }

    private static Path file(Path dir, String path) throws IOException, Refusal
    {
        return file(dir, path, false);
    }

    /**
     * The entry a path names, following the links in its directories, and in its last component
     * when followLast. A link to /mapr/... (which may be another cluster) is refused with 136 and
     * the path it continues at; more than 8 links in a row give 40 (ELOOP). .snapshot in a volume's
     * mount point leads to the volume's snapshots.
     */
    private static Path file(Path dir, String path, boolean followLast) throws IOException, Refusal
    {
        Deque<String> rest = new ArrayDeque<String>(Arrays.asList(path.split("/")));
        Path p = root(dir);
        for (int hops = 0; !rest.isEmpty(); ) {
            String c = rest.poll();
            if (c.equals("..")) {
                if (p.equals(root(dir))) {
                    throw new Refusal(22);
                }
                p = p.getParent();
            } else if (c.equals(".snapshot") && name(dir, p).equals(volumes(dir).getProperty(cid(dir, p) + ".mount"))) {
                p = snapshots(dir).resolve(Integer.toString(cid(dir, p)));
            } else if (!c.isEmpty() && !c.equals(".")) {
                p = p.resolve(c);
                String target = (followLast || !rest.isEmpty()) && Files.isRegularFile(p) ? link(dir, p) : null;
                if (target != null) {
                    if (++hops > 8) {
                        throw new Refusal(40);
                    }
                    target = target.replaceFirst("(?i)^maprfs:(//[^/]*)?", "");
                    if (target.startsWith("/mapr/")) {
                        throw new Refusal(136, String.join("/", target, String.join("/", rest)).replaceFirst("/$", ""));
                    }
                    p = target.startsWith("/") ? root(dir) : p.getParent();
                    List<String> t = Arrays.asList(target.split("/"));
                    for (int i = t.size() - 1; i >= 0; i--) {
                        rest.push(t.get(i));
                    }
                }
            }
        }
        return p;
    }

    /**
     * Where a link entry leads: a symbolic link's target, or the mount point of a volume link's
     * volume (2 while it is not mounted); null for any other entry.
     */
    private static String link(Path dir, Path p) throws IOException, Refusal
    {
        Properties a = attrs(dir, p);
        if (a.getProperty("vollink") == null) {
            return a.getProperty("symlink");
        }
        String mount = volumes(dir).getProperty(volumeId(volumes(dir), a.getProperty("vollink")) + ".mount", "");
        if (mount.isEmpty()) {
            throw new Refusal(2);
        }
        return mount;
    }

    private static Path existing(Path dir, String path) throws IOException, Refusal
    {
        return existing(dir, path, false);
    }

    private static Path existing(Path dir, String path, boolean followLast) throws IOException, Refusal
    {
        Path p = file(dir, path, followLast);
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) {
            throw new Refusal(2);
        }
        return p;
    }

    /**
     * The entry with this fid, searched through the volume its cid names (2 when that volume is not
     * mounted).
     */
    private static Path byFid(Path dir, String fid) throws IOException, Refusal
    {
        String[] f = fid.split("\\.");
        if (f.length != 3) {
            throw new Refusal(22);
        }
        String mount = volumes(dir).getProperty(Integer.parseInt(f[0]) + ".mount", "");
        if (mount.isEmpty()) {
            throw new Refusal(2);
        }
        try (Stream<Path> s = Files.walk(file(dir, mount))) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if ((int) ino(p) == Integer.parseInt(f[1]) && (int) meta(dir, p)[3] == Integer.parseInt(f[2])
                    && cid(dir, p) == Integer.parseInt(f[0])) {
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
        long chunk = (flags & MapRConstants.ChunkSizeBit) != 0 ? chunkSize : meta(dir, top)[4];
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
        s.cid = cid(dir, p);
        s.cinum = (int) ino(p);
        s.uniq = (int) m[3];
        s.chunkSize = m[4];
        s.block_replication = (short) m[5];
        s.pcid = cid(dir, parent);
        s.pcinum = (int) ino(parent);
        s.puniq = (int) meta(dir, parent)[3];
        s.nlink = (Integer) a.get("nlink");
        s.modification_time = ((FileTime) a.get("lastModifiedTime")).toMillis();
        s.access_time = ((FileTime) a.get("lastAccessTime")).toMillis();
        s.change_time = ((FileTime) a.get("ctime")).toMillis();
        Properties x = attrs(dir, p);
        s.symlink = x.getProperty("symlink");
        s.isRegular = s.isRegular && s.symlink == null;
        s.compress = Boolean.parseBoolean(x.getProperty("compress"));
        s.compressionName = x.getProperty("compressor");
        s.wireSecurityEnabled = Boolean.parseBoolean(x.getProperty("wire"));
        s.audit = Boolean.parseBoolean(x.getProperty("audit"));
        s.diskFlushEnabled = Boolean.parseBoolean(x.getProperty("diskflush"));
        s.hasAce = x.getProperty("aces") != null;
        if (x.getProperty("vollink") != null) {
            s.volInfo = new JNIFileStatus.VolumeInfo();
            s.volInfo.name = x.getProperty("vollink");
            s.volInfo.linkAttrType = Integer.parseInt(x.getProperty("linkattr"));
        }
        return s;
    }

    /**
     * The path within the cluster, "/" for its root; {standin.dir}/{cluster}/snapshots/{volume id}/...
     * is named {mount point}/.snapshot/...
     */
    private static String name(Path dir, Path p) throws IOException
    {
        Path snapshots = snapshots(dir);
        if (p.startsWith(snapshots) && !p.equals(snapshots)) {
            Path r = snapshots.relativize(p);
            return volumes(dir).getProperty(r.getName(0) + ".mount", "").replaceFirst("/$", "") + "/.snapshot"
                + r.toString().substring(r.getName(0).toString().length());
        }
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
            return new long[] {spoofedUid, spoofedGid, isDir ? 0755 : 0644, 1, MapRConstants.DefaultChunkSize, 0};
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
        f.cid = cid(dir, p);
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

    /**
     * The volume table of a cluster: {id}.name, {id}.mount (the mount point, empty while unmounted),
     * {id}.snapshots and {id}.links; at first only the root volume, whose id is the root's cid.
     */
    private static Properties volumes(Path dir) throws IOException
    {
        Properties v = new Properties();
        Path f = dir.resolve("volumes");
        if (Files.exists(f)) {
            try (InputStream in = Files.newInputStream(f)) {
                v.load(in);
            }
        } else {
            v.setProperty(CID + ".name", "mapr.cluster.root");
            v.setProperty(CID + ".mount", "/");
        }
        return v;
    }

    private static void saveVolumes(Path dir, Properties v) throws IOException
    {
        try (OutputStream out = Files.newOutputStream(dir.resolve("volumes"))) {
            v.store(out, null);
        }
    }

    /** The id of the volume of that name, 0 for none. */
    private static int volumeId(Properties v, String name)
    {
        for (String key : v.stringPropertyNames()) {
            if (key.endsWith(".name") && v.getProperty(key).equals(name)) {
                return Integer.parseInt(key.substring(0, key.indexOf('.')));
            }
        }
        return 0;
    }

    /** The container of an entry: the id of the volume mounted nearest above it. */
    private static int cid(Path dir, Path p) throws IOException
    {
        Properties v = volumes(dir);
        String path = name(dir, p);
        int cid = CID;
        int longest = 0;
        for (String key : v.stringPropertyNames()) {
            String mount = key.endsWith(".mount") ? v.getProperty(key) : "";
            if (mount.length() > longest && (path.equals(mount) || path.startsWith(mount + "/"))) {
                cid = Integer.parseInt(key.substring(0, key.indexOf('.')));
                longest = mount.length();
            }
        }
        return cid;
    }

    /**
     * The attributes of an entry besides its meta: link target, per-file settings, extended
     * attributes (x.name, base64) and access-control entries (aces, base64).
     */
    private static Properties attrs(Path dir, Path p) throws IOException
    {
        Properties a = new Properties();
        Path f = dir.resolve("meta").resolve(ino(p) + ".attr");
        if (Files.exists(f)) {
            try (InputStream in = Files.newInputStream(f)) {
                a.load(in);
            }
        }
        return a;
    }

    private static void saveAttrs(Path dir, Path p, Properties a) throws IOException
    {
        try (OutputStream out = Files.newOutputStream(dir.resolve("meta").resolve(ino(p) + ".attr"))) {
            a.store(out, null);
        }
    }

    private static void set(Properties a, int mask, int bit, String key, String value)
    {
        if ((mask & bit) != 0 && value != null) {
            a.setProperty(key, value);
        }
    }

    /**
     * The id of a user or group name (or number); 22 for one the machine does not know.
     */
    private static long id(String file, String name) throws IOException, Refusal
    {
        if (name.matches("\\d+")) {
            return Long.parseLong(name);
        }
        String[] e = entry(file, 0, name);
        if (e == null) {
            throw new Refusal(22);
        }
        return Long.parseLong(e[2]);
    }

    private static int fail(ErrorValue error, Exception e)
    {
        if (e instanceof Refusal) {
            error.error = ((Refusal) e).errno;
            error.trailpath = ((Refusal) e).trail;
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
