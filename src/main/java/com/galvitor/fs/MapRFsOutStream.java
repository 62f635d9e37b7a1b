package com.galvitor.fs;

import com.galvitor.fs.jni.MapRClient;
import com.galvitor.fs.jni.Page;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.fs.FileSystem.Statistics;

/**
 * Writes a file in pages: bytes gather in pages taken from the shared write buffers (see Inode)
 * and go to the cluster through writeRPC when the pages run out, a write is not contiguous with
 * the gathered ones, on flush, sync and close, or when the idle flusher finds them idle.
 */
public class MapRFsOutStream extends OutputStream {

  private static final Log LOG = LogFactory.getLog(MapRFsOutStream.class);

  private final Inode inode;
  private final Statistics stats;
  private final long idleMillis;
  /** Gathered pages, contiguous from the first one's offset. */
  private final List<Page> pages = new ArrayList<Page>();
  /** How many of the gathered pages came from the shared pool. */
  private int pooledPages;
  private long pos;
  private long eof;
  private int written;
  private long lastWrite;
  private boolean closed;

  MapRFsOutStream(Inode inode, long pos, Statistics stats) {
    this.inode = inode;
    this.pos = pos;
    this.eof = inode.attrs.size;
    this.stats = stats;
    // Seconds become milliseconds in a long, so a large timeout cannot overflow int; 30 gives
    // 30000. The value -1 marks the idle flusher as off.
    this.idleMillis = inode.client.params.idleFlusherEnabled
        ? inode.client.params.idleFlusherTimeout * 1000L : -1;
  }

  @Override
  public void write(int b) throws IOException {
    // Goes through the array write, so it takes the same lock, the same closed check and the same
    // page rules.
    write(new byte[] { (byte) b }, 0, 1);
  }

  @Override
  public synchronized void write(byte[] b, int off, int len) throws IOException {
    if (closed) {
      throw new IOException("Stream closed: " + inode.path);
    }
    int left = len;
    while (left > 0) {
      Page page = pages.isEmpty() ? null : pages.get(pages.size() - 1);
      // A seek left the last page ending somewhere other than pos. The gathered pages go out
      // first, so the list stays contiguous.
      if (page != null && page.offset + page.len != pos) {
        flushPages(false);
        page = null;
      }
      if (page == null || page.len == page.data.length) {
        page = nextPage();
      }
      // Copies no more than the room left in this page; one long write fills several pages.
      int n = Math.min(left, page.data.length - page.len);
      System.arraycopy(b, off, page.data, page.len, n);
      page.len += n;
      off += n;
      left -= n;
      pos += n;
    }
    // eof only grows; rewriting bytes before the end leaves it unchanged.
    eof = Math.max(eof, pos);
    // Counts every byte passed in, including bytes rewritten after a seek.
    written += len;
    lastWrite = System.currentTimeMillis();
    if (stats != null) {
      stats.incrementBytesWritten(len);
    }
    // A page taken outside the pool is not kept.
    if (pooledPages < pages.size()) {
      flushPages(false);
    }
  }

  /**
   * Takes a pool buffer. When none is free, sending the gathered pages gives their buffers back,
   * and the take is tried once more. If that also fails, the page is still made but not counted as
   * pooled, so write sends it as soon as it is filled.
   */
  private Page nextPage() throws IOException {
    boolean pooled = Inode.takeWriteBuffer();
    if (!pooled && !pages.isEmpty()) {
      flushPages(false);
      pooled = Inode.takeWriteBuffer();
    }
    if (pooled) {
      pooledPages++;
    }
    // The first page of a batch registers the stream with the idle flusher; flushPages unregisters
    // it.
    if (pages.isEmpty() && idleMillis >= 0) {
      BackgroundWork.add(this);
    }
    Page page = new Page();
    page.offset = pos;
    pages.add(page);
    return page;
  }

  private void flushPages(boolean sync) throws IOException {
    // A sync reaches inode.write even when nothing is gathered.
    if (pages.isEmpty() && !sync) {
      return;
    }
    // Pages are dropped and their pool buffers returned before inode.write, so they are released
    // even if the write throws.
    Page[] out = pages.toArray(new Page[pages.size()]);
    pages.clear();
    Inode.returnWriteBuffers(pooledPages);
    pooledPages = 0;
    BackgroundWork.remove(this);
    inode.write(out, out.length, sync);
  }

  /**
   * Called by the idle flusher.
   */
  synchronized void flushIfIdle(long now) {
    // Runs under the stream lock, so it cannot interleave with write. A failure is only logged,
    // because the flusher has no caller to throw to.
    if (!pages.isEmpty() && now - lastWrite >= idleMillis) {
      try {
        flushPages(false);
      } catch (IOException e) {
        LOG.warn("Idle flush of " + inode.path + " failed", e);
      }
    }
  }

  @Override
  public synchronized void flush() throws IOException {
    flushPages(false);
    // Gathered pages go out before the inode is flushed up to pos.
    inode.flush(pos);
  }

  public synchronized void sync() throws IOException {
    flushPages(true);
  }

  @Override
  public synchronized void close() throws IOException {
    if (closed) {
      return;
    }
    flushPages(false);
    // closed is set only after the pages went out. If sending them throws, close can be called
    // again.
    closed = true;
    inode.close();
  }

  public synchronized long getPos() {
    return pos;
  }

  /**
   * The next write goes to pos; gathered pages are sent first if it does not follow them.
   */
  public synchronized void seek(long pos) throws IOException {
    if (pos < 0) {
      throw new IOException("Negative position " + pos + " in " + inode.path);
    }
    // A position past eof is allowed; eof moves only when bytes are written there.
    this.pos = pos;
  }

  public synchronized void seekToEof() throws IOException {
    // Takes the larger of this stream's end, which counts unsent pages, and inode.size().
    seek(Math.max(eof, inode.size()));
  }

  /**
   * The bytes written through this stream.
   */
  public int size() {
    return written;
  }

  public String getFidStr() {
    return inode.getFidStr();
  }

  public long[] getFidServers() {
    return MapRClient.getFidServers(inode.client.clntPtr, inode.attrs.cid);
  }

  public long getChunkSize() {
    return inode.attrs.chunkSize;
  }
}
