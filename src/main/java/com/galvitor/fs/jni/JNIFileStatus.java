package com.galvitor.fs.jni;

/**
 * The attributes of one file or directory as the native client returns them; MapRFileStatus reads
 * the fields directly. pathStr is relative to the cluster until the caller adds a /mapr/cluster
 * prefix and the authority.
 */
public class JNIFileStatus {
    public String pathStr;
    public String authority;
    public long length;
    public boolean isdir;
    public boolean isRegular;
    public boolean isTable;
    public short block_replication;
    public long chunkSize;
    public long modification_time;
    public long access_time;
    public long change_time;
    public int mode;
    public boolean hasAce;
    public String owner;
    public String group;
    public String symlink;
    public boolean compress;
    public String compressionName;
    public boolean wireSecurityEnabled;
    public boolean diskFlushEnabled;
    public boolean audit;
    public String type;
    public String subType;
    public int nlink;
    public long nblocks;
    /**
     * cid, cinum and uniq make up the file id, as in SFid and InodeAttributes.
     */
    public int cid;
    public int cinum;
    public int uniq;
    public int pcid;
    public int pcinum;
    public int puniq;
    public int major;
    public int minor;
    public VolumeInfo volInfo;
    /**
     * The readdir cookie that resumes a listing after this entry.
     */
    public long offset;

    public static class VolumeInfo {
        public String name;
        public int linkAttrType;
    }

    public JNIFileStatus() {
    }

    /**
     * A directory that exists only on the client, such as /mapr and the cluster entries under it,
     * stamped with the given time.
     */
    public JNIFileStatus(String dir, long time) {
        // Only path, directory flag, mode, names and two times are set; length, change_time and
        // all ids stay 0 and volInfo stays null.
        this.pathStr = dir;
        this.isdir = true;
        // Octal 0555: read and execute for everyone, write for no one.
        this.mode = 0555;
        // Owner and group are empty strings, not null.
        this.owner = "";
        this.group = "";
        this.modification_time = time;
        this.access_time = time;
    }
}
