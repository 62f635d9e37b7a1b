package com.galvitor.fs.jni;

/**
 * The user a call runs as. The names come from the constructor; the native GetUserInfo fills the
 * ids, after which idInfoIsPopulated marks the object complete.
 */
public class MapRUserInfo {

    public String userName;
    public String shortUserName;
    public int uid;
    public int[] gids;
    public boolean impersonating;
    /**
     * Starts false; only idInfoIsPopulated sets it, and nothing sets it back.
     */
    private boolean complete = false;

    public MapRUserInfo(String userName, String shortUserName) {
        this.userName = userName;
        this.shortUserName = shortUserName;
    }

    public void SetImpersonationStatus(boolean impersonating) {
        this.impersonating = impersonating;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns 0 until the ids are filled in, so check infoIsComplete first.
     */
    public int GetUserID() {
        return uid;
    }

    /**
     * False until idInfoIsPopulated runs; before that uid reads 0 and gids reads null.
     */
    public boolean infoIsComplete() {
        return complete;
    }

    public void idInfoIsPopulated() {
        complete = true;
    }
}
