/*
 * Serves reads of one Inode's file. Sequential reads move a stream position under the object lock,
 * while positioned reads leave both the position and the buffer untouched. Every request becomes a
 * page-aligned batch that the inode fills, and only the overlapping slice is copied out. Closing
 * closes the inode once, and any later read throws.
 */
package com.galvitor.fs;

import com.galvitor.fs.jni.MapRClient;
import com.galvitor.fs.jni.Page;

import java.io.IOException;

import org.apache.hadoop.fs.FSInputStream;
import org.apache.hadoop.fs.FileSystem.Statistics;

/**
 * Reads a file in pages through readRPC. Sequential reads go through a read-ahead buffer of
 * READ_AHEAD_PAGES pages unless read buffering is off; positioned reads fetch just the pages they
 * need and leave the position alone.
 */
public class MapRFsInStream extends FSInputStream {

  private static final int READ_AHEAD_PAGES = 16;

  private final Inode inode;
  private final Statistics stats;
  private final boolean buffered;
  private byte[] buf = new byte[0];
  private long bufStart;
  private int bufLen;
  private long pos;
  private boolean closed;

  MapRFsInStream(Inode inode, boolean buffered, Statistics stats) {
    this.inode = inode;
    this.buffered = buffered;
    this.stats = stats;
  }

  @Override
  public synchronized int read() throws IOException {
    byte[] one = new byte[1];
    // Masking keeps byte values in 0..255 so they are never confused with the -1 end marker.
    return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xff;
  }

  @Override
  public synchronized int read(byte[] b, int off, int len) throws IOException {
    checkOpen();
    if (len == 0) {
      return 0;
    }
    int n;
    if (!buffered) {
      n = read(pos, b, off, len);
    } else {
      // An empty buffer or a seek outside the buffered range forces a refill that starts exactly
      // at pos.
      if (pos < bufStart || pos >= bufStart + bufLen) {
        if (buf.length == 0) {
          buf = new byte[READ_AHEAD_PAGES * MapRClient.PageSize];
        }
        bufStart = pos;
        // readPages returns -1 at end of file, so the clamp keeps bufLen at zero rather than
        // negative.
        bufLen = Math.max(0, readPages(pos, buf, 0, buf.length));
        if (bufLen == 0) {
          return -1;
        }
      }
      n = (int) Math.min(len, bufStart + bufLen - pos);
      System.arraycopy(buf, (int) (pos - bufStart), b, off, n);
    }
    // In unbuffered mode n is -1 at end of file, and this guard keeps pos from moving back.
    if (n > 0) {
      pos += n;
    }
    return n;
  }

  @Override
  public int read(long position, byte[] b, int off, int len) throws IOException {
    checkOpen();
    return len == 0 ? 0 : readPages(position, b, off, len);
  }

  /**
   * Reads the pages that hold len bytes from position and copies those bytes out; -1 at the end
   * of the file.
   */
  private int readPages(long position, byte[] b, int off, int len) throws IOException {
    long first = position - position % MapRClient.PageSize;
    // If PageSize were 4096, then position 5000 with len 4000 gives first = 4096 and count = (9000
    // - 4096 + 4095) / 4096 = 2.
    int count = (int) ((position + len - first + MapRClient.PageSize - 1) / MapRClient.PageSize);
    Page[] pages = new Page[count];
    for (int i = 0; i < count; i++) {
      pages[i] = new Page();
      pages[i].offset = first + (long) i * MapRClient.PageSize;
    }
    inode.read(pages, count);
    int copied = 0;
    for (Page page : pages) {
      long from = Math.max(position, page.offset);
      // A page can come back shorter than PageSize, so the copy is capped by page.len as well as
      // by the bytes still wanted. A page with nothing left to give ends the loop.
      int n = (int) Math.min(page.offset + page.len - from, position + len - from);
      if (n <= 0) {
        break;
      }
      System.arraycopy(page.data, (int) (from - page.offset), b, off + copied, n);
      copied += n;
    }
    if (stats != null && copied > 0) {
      stats.incrementBytesRead(copied);
    }
    // Zero bytes copied becomes -1, the stream's end-of-file signal.
    return copied == 0 ? -1 : copied;
  }

  @Override
  public synchronized void seek(long pos) throws IOException {
    if (pos < 0) {
      throw new IOException("Negative position " + pos + " in " + inode.path);
    }
    this.pos = pos;
  }

  @Override
  public synchronized long getPos() {
    return pos;
  }

  @Override
  public boolean seekToNewSource(long targetPos) {
    return false;
  }

  @Override
  public synchronized void close() throws IOException {
    if (!closed) {
      closed = true;
      inode.close();
    }
  }

  private void checkOpen() throws IOException {
    if (closed) {
      throw new IOException("Stream closed: " + inode.path);
    }
  }
}
