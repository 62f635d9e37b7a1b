package com.galvitor.fs;

import org.apache.hadoop.fs.permission.FsPermission;

/**
 * The permission bits of a file mode, plus whether access-control expressions are set on it,
 * which listings show as the ACL bit.
 */
public class MapRFsPermission extends FsPermission {

  private final boolean hasAce;

  public MapRFsPermission(int mode, boolean hasAce) {
    // 01777 keeps the nine rwx bits and the sticky bit; type, setuid and setgid bits are dropped.
    super((short) (mode & 01777));
    this.hasAce = hasAce;
  }

  @Override
  public boolean getAclBit() {
    return hasAce;
  }
}
