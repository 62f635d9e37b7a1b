/*
 * Declares the Java side of a native client API. Every method here is native, so its body is in
 * native code bound through JNI, and this abstract class only fixes the names, argument lists and
 * return types that subclasses call. Most calls take as their first argument a long handle
 * returned by OpenClient or OpenClient2, which is later passed to CloseClient. Most calls also
 * take a MapRConstants.ErrorValue, a holder with public fields, and a MapRUserInfo. Static methods
 * need no instance, and initSpoofedUser, cleanup and the two page counters take no handle at all.
 */
package com.galvitor.fs.jni;

public abstract class MapRClient {
    /**
     * The result is a bare long, so nothing in Java ties it to this object or releases it. The
     * caller has to keep it and later pass it to CloseClient.
     */
    protected final native long OpenClient(String clusterName, long[] ips, String hostName, boolean isSecure, MapRClientInitParams initParams);

    /**
     * Does the same job as OpenClient but also takes a ports array alongside ips, an explicit user
     * and group, and an isClusterConfig flag. Its result is used as a clientHandle in the same
     * way.
     */
    protected final native long OpenClient2(String clusterName, long[] ips, long[] ports, String hostName, boolean isSecure, MapRClientInitParams initParams, String user, String group, boolean isClusterConfig);

    /**
     * Returns void and takes no ErrorValue, so nothing in this signature can report a failure back
     * to the caller.
     */
    protected final native void CloseClient(long clientHandle);

    protected final native int getuserpermission(long clientHandle, String path, int mask, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Returns a long rather than the int status that remove, truncate and setattr return. All
     * creation options (overwrite, createParent, isLocal, replication, chunkSize, compress) go in
     * this one call.
     */
    protected final native long create(long clientHandle, String path, int mode, int flags, boolean overwrite, boolean createParent, boolean isLocal, short replication, long chunkSize, boolean compress, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native int truncate(long clientHandle, String path, long size, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Opens a file and returns its attributes.
     */
    protected native InodeAttributes open(
            long clientHandle, String path, int flags, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native int remove(long clientHandle, String path, boolean recursive, boolean isDir, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Takes both a path and a fid string, plus followLink. It returns a new JNIFileStatus rather
     * than filling one the caller supplies.
     */
    protected final native JNIFileStatus getattr(long clientHandle, String path, boolean followLink, String fid, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * The arguments after mask mirror most of the bit constants in MapRConstants, from UserBit
     * through DiskFlushBit. For example, ModeBit combined with ReplBit gives 16 | 32 = 48.
     */
    protected final native int setattr(long clientHandle, String path, int mask, String user, String group, long mtime, long atime, int mode, short replication, boolean compress, String compressorType, long chunkSize, boolean wireSecure, boolean audit, boolean diskFlush, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * The four xattr calls pass values as raw byte arrays in both directions. listxattr returns
     * every name as a single byte array, not as a String array.
     */
    protected final native int setxattr(long clientHandle, String path, String name, byte[] value, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native byte[] getxattr(long clientHandle, String path, String name, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native byte[] listxattr(long clientHandle, String path, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native int removexattr(long clientHandle, String path, String name, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native int delace(long clientHandle, String path, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * The trailing flags argument comes after ui here, whereas setace and delace end with ui.
     */
    protected final native byte[] getace(long clientHandle, String path, MapRConstants.ErrorValue error, MapRUserInfo ui, int flags);

    protected final native int setace(long clientHandle, String path, byte[] aces, boolean recursive, String aceString, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Here error sits before createOnly and inheritAces instead of next to ui. When editing call
     * sites, check the argument positions carefully.
     */
    protected final native int mkdirs(long clientHandle, String path, int mode, int flags, boolean createParent, long chunkSize, MapRConstants.ErrorValue error, boolean createOnly, boolean inheritAces, MapRUserInfo ui);

    protected final native int rename(long clientHandle, String src, String dst, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native MapRFileCount fileCount(long clientHandle, String path, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Takes a path, a cid/cinum/uniq triple and a fid string together, along with count and
     * cookie.
     */
    protected final native JNIFileStatus[] readdirlite(long clientHandle, String path, int cid, int cinum, int uniq, int count, long cookie, boolean fetchAttrs, String fid, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native JNIFileStatus[] readdirplus(long clientHandle, String path, boolean fetchAttrs, boolean followLink, boolean fetchXattrs, String fid, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * One of the few path calls without a MapRUserInfo. start and len are longs, so ranges past 2
     * GiB fit.
     */
    protected final native JNIBlockLocation[] getBlockInfo(long clientHandle, String path, long start, long len, boolean useFid, boolean skipCache, boolean allReplicas, MapRConstants.ErrorValue error);

    /**
     * createSymlink and createHardlink return void, so error is the only failure channel in their
     * signatures.
     */
    protected final native void createSymlink(long clientHandle, String target, String link, boolean createParent, int mode, int flags, long chunkSize, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native void createHardlink(long clientHandle, String src, String dst, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native JNIFsStatus getStatus(long clientHandle);

    protected final native String readlink(long clientHandle, String path, MapRConstants.ErrorValue error);

    /**
     * Neither mountVolume nor unmountVolume takes an ErrorValue, so the int result is their only
     * status. unmountVolume adds cid, cinum and uniq where mountVolume has flags.
     */
    protected final native int mountVolume(long clientHandle, String clusterName, String volumeName, String mountPath, MapRUserInfo ui, int flags);

    protected final native int unmountVolume(long clientHandle, String clusterName, String volumeName, String mountPath, int cid, int cinum, int uniq, MapRUserInfo ui);

    protected final native String getPathFromFid(long clientHandle, String clusterName, int cid, int cinum, int uniq, MapRUserInfo ui, boolean useCache);

    /**
     * This overload and the next differ only in useCache. JNI exports overloaded natives under
     * separate, signature-mangled symbols, so native code must provide both.
     */
    protected final native String getVolName(long clientHandle, int volId, MapRUserInfo ui, boolean useCache);

    protected final native String getVolName(long clientHandle, int volId, MapRUserInfo ui);

    protected final native int createSnapshot(long clientHandle, String clusterName, int volId, int rootCid, String snapshotName, boolean mirrorSnapshot, long expiry, String volumeName, MapRUserInfo ui);

    public native byte[] getContainerInfo(long clientHandle, int[] cids, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public native int GetUserInfo(long clientHandle, MapRUserInfo ui);

    public static native int initSpoofedUser(String user, int uid, String group, int gid);

    public static native void cleanup();

    /**
     * It is static yet still takes a handle. The refresh flag is passed straight through.
     */
    public static native String getZkConnectString(long clientHandle, boolean refresh);

    public native int createVolLink(long clientHandle, String volumeName, String path, boolean writable, boolean isHidden, MapRUserInfo ui);

    public native int deleteVolLink(long clientHandle, String path, MapRUserInfo ui);

    public native JNIFileTierStatus tierOp(long clientHandle, int op, String path, boolean recursive, boolean wait, long offset, long len, long flags, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public native InodeAttributes openFidWithParams(long clientHandle, String fid, long[] servers, long chunkSize, long flags, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public static native IPPort[] getGatewayIps(long clientHandle, String file, String dstCluster, boolean skipCache, GatewaySource source, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Receives pages together with an explicit count. It carries the file both as fileHandle and
     * as an SFid plus a fid string, and it takes an InodeAttributes from the caller.
     */
    public static native int readRPC(long clientHandle, long fileHandle, Page[] pages, long count, SFid fid, String fidString, long[] servers, String path, MapRConstants.ErrorValue error, InodeAttributes attrs, MapRUserInfo ui);

    /**
     * Unlike readRPC it takes no ErrorValue, so the int result is its only status.
     */
    public static native int writeRPC(long clientHandle, long fileHandle, Page[] pages, long count, boolean sync, MapRUserInfo ui);

    /**
     * The caller supplies the InodeAttributes object instead of getting one back, unlike open and
     * openFid.
     */
    public static native long getAttrs(long clientHandle, long fileHandle, InodeAttributes attrs);

    public static native int flushJniBuffers(long clientHandle, long fileHandle, long offset);
    /**
     * Close a file
     */
    public static native int closeFile(long clientHandle, long fileHandle, boolean sync);

    public static native int adviseFile(long clientHandle, long fileHandle, int advice, long offset, long len, MapRUserInfo ui);

    /**
     * Returns long[], which is the same type that openFid, openFidWithParams and readRPC take as
     * servers.
     */
    public static native long[] getFidServers(long clientHandle, int cid);

    public native InodeAttributes openFid(long clientHandle, String fidString, String name, long[] servers, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native long createFid(long clientHandle, String parentFid, String name, int mode, int flags, long chunkSize, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Identical to createFid apart from the extra overwrite flag.
     */
    public final native long createFid2(long clientHandle, String parentFid, String name, int mode, int flags, long chunkSize, boolean overwrite, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native int removeFid(long clientHandle, String parentFid, String name, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Returns a String, whereas the path-based mkdirs returns an int.
     */
    public final native String mkdirsFid(long clientHandle, String parentFid, String name, int mode, int flags, boolean createParent, long chunkSize, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public native byte[] scanKV(long clientHandle, String path, byte[] startKey, byte[] endKey, int maxRows, boolean includeStart, MapRConstants.ErrorValue error);

    public final native byte[] lookupkv(long clientHandle, String path, byte[] key, MapRConstants.ErrorValue error);

    public final native byte[] scankvgivenfid(long clientHandle, byte[] fid, byte[] startKey, byte[] endKey, MapRConstants.ErrorValue error);

    public final native long opentable(long clientHandle, String path, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native long opentablewithfid(long clientHandle, String fid, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Split keys come as a byte[][] together with a separate numSplits count.
     */
    public final native String createtable(long clientHandle, String path, String user, byte[] attrs, byte[] family, int numSplits, byte[][] splitKeys, boolean isJson, int flags, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native byte[] gettablestats(long clientHandle, String path, String family, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native byte[] getscanrangestats(long clientHandle, String path, String family, byte[] startKey, byte[] endKey, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native byte[] gettablets(long clientHandle, String path, byte[] startKey, byte[] endKey, boolean getSizes, boolean pretty, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native byte[] gettabletswithfid(long clientHandle, String fid, byte[] startKey, byte[] endKey, boolean getSizes, boolean pretty, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native void createcolumnfamily(long clientHandle, String path, String family, byte[] attrs, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native void modifycolumnfamily(long clientHandle, String path, String family, byte[] attrs, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native void deletecolumnfamily(long clientHandle, String path, String family, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native byte[] listcolumnfamily(long clientHandle, String path, boolean wantAccessInfo, boolean pretty, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native void modifytableattr(long clientHandle, String path, byte[] attrs, byte[] aces, boolean flag, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native byte[] gettablebasicattrs(long clientHandle, String path, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native byte[] gettableattr(long clientHandle, String path, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native String getServerForCid(long clientHandle, int cid, MapRConstants.ErrorValue error);

    public final native byte[] tabletstat(long clientHandle, String fid, MapRConstants.ErrorValue error);

    /**
     * splittableregion, packtableregion and mergetableregion all return void, so error is their
     * only status channel.
     */
    public final native void splittableregion(long clientHandle, String fid, boolean ignoreRegionTooSmall, MapRConstants.ErrorValue error);

    public final native void packtableregion(long clientHandle, String fid, int type, MapRConstants.ErrorValue error);

    public final native void mergetableregion(long clientHandle, String fid, MapRConstants.ErrorValue error);

    /**
     * Static and takes no handle, so the value is not tied to any single client.
     */
    public static final native int getNumAvailRAPages();

    /**
     * Returns the number of pages used for read-ahead
     */
    public static final native int getNumRAPages();

    /**
     * List the table replicas of a table
     */
    public final native byte[] listtablereplicas(long clientHandle, String tablePath, boolean getStat, boolean showHidden, boolean singleLine, boolean recursive, boolean printDownTables, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Add table replica
     */
    public final native int addtablereplica(long clientHandle, String src, byte[] replicaId, byte[] attrs, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Edit table replica attributes
     */
    public final native void edittablereplica(long clientHandle, String src, String replicaId, String newPath, String newCluster, boolean renamePath, byte[] newAttrs, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * Remove table replica
     */
    public final native void removetablereplica(long clientHandle, String src, byte[] replicaId, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native byte[] listtableupstreams(long clientHandle, String path, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native void addtableupstream(long clientHandle, String path, byte[] upstream, MapRConstants.ErrorValue error, MapRUserInfo ui);

    public final native void removetableupstream(long clientHandle, String path, byte[] upstream, MapRConstants.ErrorValue error, MapRUserInfo ui);

    /**
     * 0x7FFFFFFF equals Integer.MAX_VALUE, 2147483647. In the constants below, PageSize 8192 is 2
     * to the power LogPageSize 13, so shifting an offset right by 13 gives its page (20000 >> 13 =
     * 2). The two must change together.
     */
    public static final int ERROR_VALUE = 0x7FFFFFFF;

    /// The page size of a file
    public static final int PageSize = 8192;

    /// log-2 of page size
    public static final int LogPageSize = 13;

    /// The read ahead threads
    public static final int RA_THREADS = 2;

    /// The fadvise flags
    public static final int FADVISEDONTNEED = 0;
    /**
     * These three values (0, 1 and 2) are the int values available for the advice argument of
     * adviseFile.
     */
    public static final int FADVISERANDOM = 1;
    public static final int FADVISESEQ = 2;
}
