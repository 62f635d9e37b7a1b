package com.galvitor.baseutils.threadpool;

/**
 * A task that knows when it arrived, so that a pool can tell how long it has waited.
 */
public interface TimeStampedRunnableTask extends Runnable {
    /* arrival time, in milliseconds since the epoch */
    long arrTime();
}
