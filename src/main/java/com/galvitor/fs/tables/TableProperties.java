package com.galvitor.fs.tables;

import com.galvitor.fs.proto.Dbserver;

/**
 * A table's attributes as the cluster keeps them, its uuid among them.
 */
public class TableProperties {
    private final Dbserver.TableAttr attr;

    public TableProperties(Dbserver.TableAttr attr) {
        this.attr = attr;
    }

    public Dbserver.TableAttr getAttr() {
        return attr;
    }

    public byte[] getUuid() {
        // toByteArray returns a fresh copy, so callers may change the result freely.
        return attr.getUuid().toByteArray();
    }
}
