/*
 * Holds the fields of one audited operation for an AuditFormatter to read. Each field is set on
 * its own through its setter, and nothing is checked or derived here. Numbers start at 0, strings
 * and the key/value list at null, and the single keyValue at an entry with no values, so a
 * formatter tells "not set" apart through null, hasValues() or populateTargetUser(). The target
 * user is the one pair set together, by setTargetUser, which also turns on its flag.
 */
package com.galvitor.baseutils.audit;

import java.util.List;

/**
 * What one audited operation did, as read by an AuditFormatter.
 */
public class AuditRecord {
    private Object op;
    private String username;
    private int uid;
    private int gid;
    /**
     * Starts false and only setTargetUser turns it on; no method turns it off again, so targetUid
     * and targetGid read 0 until then.
     */
    private boolean populateTargetUser;
    private int targetUid;
    private int targetGid;
    private String clientIp;
    private String resource;
    /* a record without key/values carries one that has no values */
    private KeyValue keyValue = new KeyValue(null, null);
    /**
     * null until setKeyValues is called; the caller's list is kept as given, so later changes to
     * it show here.
     */
    private List<KeyValue> keyValues;
    private boolean keyValuesSR;
    private int status;
    private String isoDate;

    public Object getOp() {
        return op;
    }

    public void setOp(Object op) {
        this.op = op;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    /**
     * A formatter has to check this before using getTargetUid and getTargetGid, because their
     * unset value 0 looks the same as a real id 0.
     */
    public boolean populateTargetUser() {
        return populateTargetUser;
    }

    public int getTargetUid() {
        return targetUid;
    }

    public int getTargetGid() {
        return targetGid;
    }

    /* sets the target user and has it written */
    public void setTargetUser(int targetUid, int targetGid) {
        this.populateTargetUser = true;
        this.targetUid = targetUid;
        this.targetGid = targetGid;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public KeyValue getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(KeyValue keyValue) {
        // Passing null replaces the no-values default, after which getKeyValue returns null
        // instead of an entry whose hasValues() is false.
        this.keyValue = keyValue;
    }

    public List<KeyValue> getKeyValues() {
        return keyValues;
    }

    public void setKeyValues(List<KeyValue> keyValues) {
        this.keyValues = keyValues;
    }

    /* true: all key/values in one object; false: one line per key/value */
    public boolean getKeyValuesSR() {
        return keyValuesSR;
    }

    public void setKeyValuesSR(boolean keyValuesSR) {
        this.keyValuesSR = keyValuesSR;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsoDate() {
        return isoDate;
    }

    public void setIsoDate(String isoDate) {
        this.isoDate = isoDate;
    }
}
