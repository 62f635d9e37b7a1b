/*
 * Wraps a status record filled from native code as a Hadoop FileStatus, reading most attributes
 * live from that shared record while keeping its own path, permission and symlink fields. Every
 * constructor chains to the (proxy, scheme) constructor, which derives the permission from the
 * mode and ACE flag and builds a qualified Path from scheme, authority and path string. Getters
 * expose the record's fields, and some also turn flags into short display strings. The Writable
 * methods write and read a subset of fields in one fixed order. Equality, ordering and hashing
 * depend on the path alone.
 */
package com.galvitor.fs;

import com.galvitor.fs.jni.JNIFileStatus;
import com.galvitor.fs.jni.MapRConstants;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.io.Text;

public class MapRFileStatus extends FileStatus implements MapRConstants {

  private Path path;
  private FsPermission permission;
  private Path symlink;
  /**
   * Most getters read this record directly, so later changes to it show through, while path,
   * permission and symlink were copied out at construction and do not follow it.
   */
  private JNIFileStatus internalStatus;

  public MapRFileStatus() {
    this(new JNIFileStatus());
  }

  public MapRFileStatus(String dir, long time) {
    this(new JNIFileStatus(dir, time));
  }

  public MapRFileStatus(final JNIFileStatus proxy) {
    this(proxy, "maprfs");
  }

  public MapRFileStatus(final JNIFileStatus proxy, String scheme) {
    internalStatus = proxy;
    // Built once from the record's mode, so getPermission can drift from getMode if the record's
    // mode is later changed.
    permission = new MapRFsPermission(proxy.mode, proxy.hasAce);
    // A null link target in the record marks a non-link, and isSymlink tests this field rather
    // than the record.
    symlink = (proxy.symlink != null) ? new Path(proxy.symlink) : null;
    // Need to convert the authority in the absolute path / to host:port/
    path = new Path(scheme, proxy.authority, proxy.pathStr);
  }

  public long getLength() {
    return internalStatus.length;
  }

  public boolean getCompress() {
    return internalStatus.compress;
  }

  public String getCompressionName() {
      return internalStatus.compressionName;
  }

  public String getAceString() {
    return (internalStatus.hasAce) ? "+" : " ";
  }

  /**
   * Yields " U" when uncompressed, " L" for lzf, " z" for zlib and " Z" for any other codec name;
   * a compressed record is expected to carry a non-null name here.
   */
  public String getCompressString() {
      if (!getCompress()) {
          return " U";
      }

      String compName = getCompressionName();
      if (compName.equals("lzf")) {
          return " L";
      } else if (compName.equals("zlib")) {
          return " z";
      } else {
          return " Z";
      }
  }

  public boolean getWireSecurityEnabled() {
    return internalStatus.wireSecurityEnabled;
  }

  public String getWireSecurity() {
    return internalStatus.wireSecurityEnabled ? " E" : " U";
  }

  public boolean getDiskFlushEnabled() {
    return internalStatus.diskFlushEnabled;
  }

  public String getDiskFlush() {
    return internalStatus.diskFlushEnabled ? " F" : " U";
  }
  public String getAudit() {
    return internalStatus.audit ? " A" : " U";
  }

  public String getType() {
    return internalStatus.type;
  }
  
  public String getsubType() {
    return internalStatus.subType;
  }

  public int getMode() {
      return internalStatus.mode;
  }

  public int getNlink() {
    return internalStatus.nlink;
  }

  public int getCid() {
    return internalStatus.cid;
  }
  
  public int getCinum() {
    return internalStatus.cinum;
  }

  public int getUniq() {
    return internalStatus.uniq;
  }
  
  public long getBlocks() {
	  return internalStatus.nblocks;
  }
  
  /**
   * Joins the three id parts with dots, for example cid 2049, cinum 32 and uniq 5 give
   * "2049.32.5".
   */
  public String getFidStr() {
    return internalStatus.cid + "." +
           internalStatus.cinum + "." +
           internalStatus.uniq;
  }

  public String getPFidStr() {
    // When the parent container id is not positive, the entry's own cid stands in for it, for
    // example cid 2049, pcid 0, pcinum 16 and puniq 2 give "2049.16.2".
    if (internalStatus.pcid > 0) {
      return internalStatus.pcid + "." +
             internalStatus.pcinum + "." +
             internalStatus.puniq;
    } else {
      return internalStatus.cid + "." +
             internalStatus.pcinum + "." +
             internalStatus.puniq;
    }
  }

  public int getMajor() {
    return internalStatus.major;
  }

  public int getMinor() {
    return internalStatus.minor;
  }

  public String getVolName() {
    return internalStatus.volInfo != null ? internalStatus.volInfo.name : null;
  }

  public int getVolLinkAttrType() {
      // Falls back to 0 when the entry carries no volume info.
      return (internalStatus.volInfo != null) ? internalStatus.volInfo.linkAttrType
              : 0;
  }

  public long getLen() {
    return internalStatus.length;
  }

  public boolean isDir() {
    return internalStatus.isdir;
  }

  public boolean isDirectory() {
    return isDir();
  }

  public boolean isFile() {
    // Tables and symlinks are neither files nor directories here, so a status can answer false to
    // both isFile and isDir.
    return !isDir() && !isSymlink() && !isTable();
  }

  public boolean isRegular() {
    return internalStatus.isRegular;
  }

  public boolean isVol() {
    return internalStatus.volInfo != null;
  }
  
  public JNIFileStatus.VolumeInfo getVolumeInfo() {
    return internalStatus.volInfo;
  }
  
  public boolean isTable() {
      return internalStatus.isTable;
  }

  public long getBlockSize() {
    // A chunk size of 0 is reported as HADOOP_MAX_BLOCKSIZE from MapRConstants, while getChunkSize
    // still returns the raw 0.
    return  (internalStatus.chunkSize == 0) ? HADOOP_MAX_BLOCKSIZE :
                internalStatus.chunkSize;
  }

  public long getChunkSize() {
    return internalStatus.chunkSize;
  }
  public short getReplication() {
    return internalStatus.block_replication;
  }

  public long getModificationTime() {
    return internalStatus.modification_time;
  }

  public long getAccessTime() {
    return internalStatus.access_time;
  }

  public long getChangeTime() {
    return internalStatus.change_time;
  }

  public FsPermission getPermission() {
    return permission;
  }

  public String getOwner() {
    return internalStatus.owner;
  }
  public String getGroup() {
    return internalStatus.group;
  }

  public Path getPath() {
    return path;
  }

  public void setPath(final Path p) {
    path = p;
  }

  protected void setPermission(FsPermission permission) {
    // A null permission falls back to the Hadoop default permission rather than being stored.
    this.permission = permission == null ? FsPermission.getDefault() : permission;
  }

  protected void setOwner(String owner) {
    // A null owner is stored as an empty string, which keeps write from passing null to
    // Text.writeString.
    internalStatus.owner = owner == null ? "" : owner;
  }

  protected void setGroup(String group) {
    internalStatus.group = group == null ? "" : group;
  }

  public boolean isSymlink() {
    return symlink != null;
  }

  /**
   * Get the link in this MapR file system.
   * @return the link where the running system file points
   */
  public Path getSymlink() throws IOException {
    if (!isSymlink()) {
      // Throws instead of returning null, so callers check isSymlink first.
      throw new IOException("Path " + path + " is not a symbolic link");
    }
    return symlink;
  }

  public void setSymlink(final Path p) {
    symlink = p;
  }

  private boolean compareFids(MapRFileStatus other) {
    return this.getCid()   == other.getCid()   &&
           this.getCinum() == other.getCinum() &&
           this.getUniq()  == other.getUniq();
  }

  public long getOffset() {
      return internalStatus.offset;
  }

  //////////////////////////////////////////////////
  // Writable
  //////////////////////////////////////////////////
  public void write(DataOutput out) throws IOException {
    // Fields are written in the order path, length, isdir, replication, chunk size, modification
    // time, access time, permission, owner, group, link flag, and then the link target only when
    // the flag is true; readFields relies on this exact order. Mode, ids, change time and volume
    // info are not written.
    Text.writeString(out, getPath().toString());
    out.writeLong(internalStatus.length);
    out.writeBoolean(internalStatus.isdir);
    out.writeShort(internalStatus.block_replication);
    out.writeLong(internalStatus.chunkSize);
    out.writeLong(internalStatus.modification_time);
    out.writeLong(internalStatus.access_time);

    permission.write(out);
    Text.writeString(out, internalStatus.owner);
    Text.writeString(out, internalStatus.group);
    out.writeBoolean(isSymlink());
    if (isSymlink()) {
      Text.writeString(out, getSymlink().toString());
    }
  }

  public void readFields(DataInput in) throws IOException {
    String strPath = Text.readString(in);
    // The path is rebuilt from its string form as written, without applying the scheme logic of
    // the constructor.
    path = new Path(strPath);
    internalStatus.length = in.readLong();
    internalStatus.isdir = in.readBoolean();
    internalStatus.block_replication = in.readShort();
    internalStatus.chunkSize = in.readLong();
    internalStatus.modification_time = in.readLong();
    internalStatus.access_time = in.readLong();

    // Fills the existing permission object in place, so the instance must already have one, which
    // every constructor provides.
    permission.readFields(in);
    internalStatus.owner = Text.readString(in);
    internalStatus.group = Text.readString(in);
    if (in.readBoolean()) {
      symlink = new Path(Text.readString(in));
    } else {
      symlink = null;
    }
  }

  /**
   * Compare this FileStatus to another FileStatus
   * @param   o the FileStatus to be compared.
   * @return  a negative integer, zero, or a positive integer as this object
   *   is less than, equal to, or greater than the specified object.
   */
  public int compareTo(Object o) {
    // Orders by path only, and throws ClassCastException for objects that are not a FileStatus.
    FileStatus other = (FileStatus) o;
    return getPath().compareTo(other.getPath());
  }

  /**
   * Compare if this object is equal to another object
   * @param   o the object to be compared.
   * @return  true if two file status has the same path name; false if not.
   */
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    if (this == o) {
      return true;
    }
    if (!(o instanceof FileStatus)) {
      return false;
    }
    FileStatus other = (FileStatus)o;
    // Any FileStatus with an equal path counts as equal, even one of another class, which matches
    // hashCode being based on the path.
    return this.getPath().equals(other.getPath());
  }

  /**
   * Returns a hash code value for the object, which is defined as
   * the hash code of the path name.
   *
   * @return  a hash code value for the path name.
   */
  public int hashCode() {
    return getPath().hashCode();
  }

  public static MapRFileStatus getStatus(JNIFileStatus status) {
      return getStatus(status, "maprfs");
  }

  public static MapRFileStatus getStatus(JNIFileStatus status, String scheme) {
      // A null record maps to null rather than to an empty status.
      if (status == null) {
          return null;
      }
      return new MapRFileStatus(status, scheme);
  }

  public static MapRFileStatus[] getStatus(JNIFileStatus[] statuses) {
      return getStatus(statuses, "maprfs");
  }

  public static MapRFileStatus[] getStatus(JNIFileStatus[] statuses, String scheme) {
	if (statuses == null) {
		return null;
	}
	// Produces one wrapper per record, in the same order, all using the same scheme.
	MapRFileStatus[] result = new MapRFileStatus[statuses.length];
	for (int i = 0; i < statuses.length; i++) {
		result[i] = new MapRFileStatus(statuses[i], scheme);
	}
	return result;
  }
}
