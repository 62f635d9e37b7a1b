package com.galvitor.fs.tables;

import com.galvitor.fs.proto.Dbserver;

/**
 * The basic attributes of an open table.
 */
public class TableBasicAttrs {
    /**
     * Stored as given; the constructor does not check it for null.
     */
    private final Dbserver.OpenBasicAttrs attrs;

    public TableBasicAttrs(Dbserver.OpenBasicAttrs attrs) {
        this.attrs = attrs;
    }
}
