package com.galvitor.fs;

/**
 * One page of a light directory listing: the entries, their count and the cookie that resumes the
 * listing after the last of them.
 */
public class MapRReaddirLite {

  private final int entriesCount;
  private final long cookie;
  private final MapRFileStatus[] statuses;

  public MapRReaddirLite(int entriesCount, long cookie, MapRFileStatus[] statuses) {
    // The count is kept as given and not checked against statuses.length. The array is kept, not
    // copied.
    this.entriesCount = entriesCount;
    this.cookie = cookie;
    this.statuses = statuses;
  }

  public int getEntriesCount() {
    return entriesCount;
  }

  public long getCookie() {
    return cookie;
  }

  public MapRFileStatus[] getStatuses() {
    return statuses;
  }
}
