package com.galvitor.fs;

import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.InodeAttributes;
import com.galvitor.fs.jni.MapRClient;
import com.galvitor.fs.jni.MapRConstants.ErrorValue;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.jni.Page;
import com.galvitor.fs.jni.SFid;

import java.io.IOException;
import java.util.concurrent.Semaphore;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One open file: the client that opened it, its native handle and attributes. The streams move its
 * bytes in pages through readRPC and writeRPC.
 */
public class Inode {

  private static final Log LOG = LogFactory.getLog(Inode.class);

  /**
   * Write buffers shared by every open file of the process, one permit per page.
   */
  private static Semaphore writeBuffers = new Semaphore(1);

  final MapRClientImpl client;
  final String path;
  final InodeAttributes attrs;
  private final MapRUserInfo ui;

  Inode(MapRClientImpl client, String path, InodeAttributes attrs, MapRUserInfo ui) {
    this.client = client;
    this.path = path;
    this.attrs = attrs;
    this.ui = ui;
  }

  /**
   * Sizes the shared pool of write buffers, given in KB (at least one page).
   */
  static void allocWriteBuffers(int poolSizeKB) {
    // Integer division rounds down and at least one permit is kept. If PageSize were 64 KB, 200 KB
    // would give 3 pages and 10 KB would give 1.
    writeBuffers = new Semaphore(Math.max(1, poolSizeKB / (MapRClient.PageSize / 1024)));
  }

  /**
   * Takes one page of the shared pool; false when every page is in use.
   */
  static boolean takeWriteBuffer() {
    // Never blocks.
    return writeBuffers.tryAcquire();
  }

  /**
   * The semaphore does not check the count; callers must give back no more pages than they took.
   */
  static void returnWriteBuffers(int pages) {
    writeBuffers.release(pages);
  }

  /**
   * Example: cid 2049, cinum 32 and uniq 5 give "2049.32.5".
   */
  String getFidStr() {
    return attrs.cid + "." + attrs.cinum + "." + attrs.uniq;
  }

  /**
   * The file's size as the cluster has it now.
   */
  long size() throws IOException {
    // A negative result is the negated errno, hence the -size below.
    long size = MapRClient.getAttrs(client.clntPtr, attrs.fileHandle, attrs);
    if (size < 0) {
      throw new IOException("Could not get the attributes of " + path + ": " + Errno.toString((int) -size));
    }
    return size;
  }

  /**
   * Fills the pages at their offsets; returns the bytes read, 0 at the end of the file.
   */
  int read(Page[] pages, int count) throws IOException {
    ErrorValue err = new ErrorValue();
    SFid fid = new SFid();
    fid.cid = attrs.cid;
    fid.cinum = attrs.cinum;
    fid.uniq = attrs.uniq;
    long start = System.currentTimeMillis();
    int n = MapRClient.readRPC(client.clntPtr, attrs.fileHandle, pages, count, fid, getFidStr(), null, path,
        err, attrs, ui);
    // Logged before the error check, so slow failures are logged as well.
    logIfSlow("read", start);
    // Either a negative count or a nonzero error is a failure; abs covers errors given as negative
    // values.
    if (n < 0 || err.error != 0) {
      throw new IOException("Read of " + path + " failed: " + Errno.toString(Math.abs(err.error)));
    }
    return n;
  }

  void write(Page[] pages, int count, boolean sync) throws IOException {
    long start = System.currentTimeMillis();
    int error = MapRClient.writeRPC(client.clntPtr, attrs.fileHandle, pages, count, sync, ui);
    logIfSlow("write", start);
    if (error != 0) {
      throw new IOException("Write to " + path + " failed: " + Errno.toString(Math.abs(error)));
    }
  }

  void flush(long offset) throws IOException {
    int error = MapRClient.flushJniBuffers(client.clntPtr, attrs.fileHandle, offset);
    if (error != 0) {
      throw new IOException("Flush of " + path + " failed: " + Errno.toString(Math.abs(error)));
    }
  }

  void close() throws IOException {
    int error = MapRClient.closeFile(client.clntPtr, attrs.fileHandle, false);
    if (error != 0) {
      throw new IOException("Close of " + path + " failed: " + Errno.toString(Math.abs(error)));
    }
  }

  private void logIfSlow(String op, long start) {
    long millis = System.currentTimeMillis() - start;
    if (MapRClientImpl.slowOpsThreshold > 0 && millis > MapRClientImpl.slowOpsThreshold) {
      LOG.warn("Slow " + op + " of " + path + ": " + millis + " ms");
    }
  }
}
