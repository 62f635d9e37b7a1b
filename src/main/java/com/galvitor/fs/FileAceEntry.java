package com.galvitor.fs;

import com.galvitor.fs.proto.Common.FileACE;

import java.util.ArrayList;

import org.apache.hadoop.fs.permission.FsPermission;

/**
 * The access-control entries of one path as getAces found them, or the error it met there (err
 * nonzero; aces, moreInfo and permission are then null).
 */
public class FileAceEntry {
    public String name;
    public ArrayList<FileACE> aces;
    public int err;
    public FileAceMoreInfo moreInfo;
    public FsPermission permission;

    /**
     * The fields are public and stored as given; aces is the caller's own list.
     */
    public FileAceEntry(String name, ArrayList<FileACE> aces, int err, FileAceMoreInfo moreInfo,
                        FsPermission permission) {
        this.name = name;
        this.aces = aces;
        this.err = err;
        this.moreInfo = moreInfo;
        this.permission = permission;
    }
}
