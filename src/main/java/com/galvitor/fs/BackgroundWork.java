package com.galvitor.fs;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The idle flusher: a thread that sends the buffered pages of output streams nobody has written to
 * for their idle timeout (fs.mapr.write.idleflush.timeout). The first file system instance starts
 * it and the last one to close stops it.
 */
class BackgroundWork {

  /**
   * Streams are checked every 200 ms, so an idle stream is flushed up to this long after its
   * timeout.
   */
  private static final long PERIOD_MS = 200;

  /**
   * Backed by a ConcurrentHashMap, so streams can be added and removed while the flusher iterates,
   * without a ConcurrentModificationException.
   */
  private static final Set<MapRFsOutStream> buffering =
      Collections.newSetFromMap(new ConcurrentHashMap<MapRFsOutStream, Boolean>());

  private static Thread flusher;

  static synchronized void init() {
    // Each call starts a new thread; close stops only the one held in flusher.
    flusher = new Thread("idle flusher") {
      @Override
      public void run() {
        while (!isInterrupted()) {
          try {
            Thread.sleep(PERIOD_MS);
          } catch (InterruptedException e) {
            // close interrupts the thread; whether the interrupt lands in sleep or in the loop
            // test, the thread ends.
            return;
          }
          long now = System.currentTimeMillis();
          for (MapRFsOutStream os : buffering) {
            os.flushIfIdle(now);
          }
        }
      }
    };
    // As a daemon thread, the flusher does not keep the JVM from exiting.
    flusher.setDaemon(true);
    flusher.start();
  }

  static synchronized void close() {
    if (flusher != null) {
      flusher.interrupt();
      flusher = null;
    }
  }

  static void add(MapRFsOutStream os) {
    buffering.add(os);
  }

  static void remove(MapRFsOutStream os) {
    buffering.remove(os);
  }
}
