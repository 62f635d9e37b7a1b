/*
 * Resizes a fixed-size thread pool in steps, driven by periodic healthCheck calls rather than by
 * task submission. Each entry of the growth array gives a size threshold (getCurSize) with
 * increment and decrement amounts and wait times, and curGrowthIndex marks the entry the current
 * size falls in. healthCheck grows the pool when the task at the head of the unbounded queue has
 * waited long enough, and shrinks it once the queue has stayed empty long enough. Sizes stay
 * between the starting size and maxPoolSize. A growth array passed to changeGrowthRate is only
 * staged, and the next healthCheck applies it.
 */
package com.galvitor.baseutils.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class GrowingThreadPool extends ThreadPoolExecutor implements HealthCheck {

    /* Thread pool name */
    private String poolName;
    /* Dynamic Thread Pool Growth Parameters */
    private ThreadPoolGrowth[] growth;
    /**
     * Staged growth array, taken and cleared by modifyGrowthRate under the instance monitor.
     */
    private ThreadPoolGrowth[] tmpGrowth;

    /**
     * Starting core size; shrinking never goes below it.
     */
    private int minPoolSize;
    private int curGrowthIndex;
    /**
     * Size last applied to the executor as both core and maximum; growth indexing is based on it.
     */
    private int curPoolSize;

    /**
     * Counted only by canProcessRequest and getNumOfFreeSlots; the queue itself is unbounded, so
     * execute never rejects for lack of room.
     */
    private int backLog;
    /**
     * Time the queue was last seen non-empty or the pool last shrank; idle time for shrinking is
     * measured from here.
     */
    private long busySince;
    private int maxPoolSize;

    private long lastMsgPrintTime;

    private static final Logger LOG = Logger.getLogger(GrowingThreadPool.class);

    static class MyThreadFactory implements ThreadFactory {
        int thrCount;
        String thrPrefix;

        MyThreadFactory(String poolName) {
            thrCount = 0;
            thrPrefix = poolName + "-";
        }

        @Override
        public Thread newThread(Runnable r) {
            int thrId = 0;
            // Counter is bumped under the factory monitor so concurrent creations get distinct
            // names, e.g. pool "io" yields io-1, then io-2.
            synchronized(this) {
                thrCount = thrCount + 1;
                thrId = thrCount;
            }

            try {
                return new Thread(r, (thrPrefix + thrId));
            } catch (OutOfMemoryError oom) {
                LOG.fatal("Unable to create new thread, exiting the process");
                System.exit(1);
            }

            return null;
        }
    }

    public GrowingThreadPool(String name, int numThreads, ThreadPoolGrowth[] growth) {
        // Core equals maximum and keep-alive is effectively endless, so threads go away only when
        // both sizes are lowered.
        super(numThreads, numThreads, Long.MAX_VALUE, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new MyThreadFactory(name));
        this.poolName = name;
        this.growth = growth;
        this.tmpGrowth = null;

        this.backLog = 5;
        this.minPoolSize = getCorePoolSize();
        this.curGrowthIndex = 0;
        this.curPoolSize = minPoolSize;
        this.busySince = System.currentTimeMillis();
        this.maxPoolSize = Integer.MAX_VALUE;
        this.lastMsgPrintTime = 0;
    }

    public synchronized void changeGrowthRate(ThreadPoolGrowth[] newGrowth) {
        this.tmpGrowth = newGrowth;
    }

    public void setMaxPoolSize(int maxSize) {
        this.maxPoolSize = maxSize;
    }

    public void setBacklog(int val) {
        this.backLog = val;
    }

    public int getNumOfFreeSlots() {
        // Idle capacity plus free backlog, e.g. max 10, 4 active, backlog 5, 2 queued gives 6 + 3
        // = 9; a queue longer than the backlog makes the backlog term negative.
        return (maxPoolSize - getActiveCount() + (backLog - getQueue().size()));
    }

    public boolean canProcessRequest() {
        /* Return true if more threads can be created */
        if (curPoolSize < maxPoolSize) {
            return true;
        }

        /* Return true if there are idle threads */
        if (getActiveCount() < curPoolSize) {
            return true;
        }

        /* Return true if backlog queue can take the request */
        if (getQueue().size() < backLog) {
            return true;
        }

        return false;
    }

    @Override
    public void healthCheck() {
        // If new growth rate was specified, change the threadpool growth parameters
        modifyGrowthRate();

        // The head task's arrTime gives the longest current wait; a queued Runnable that is not a
        // TimeStampedRunnableTask makes this cast throw ClassCastException.
        TimeStampedRunnableTask task = (TimeStampedRunnableTask) (getQueue().peek());
        long curTime = System.currentTimeMillis();

        // There are pending requests.
        if (task != null) {
            busySince = curTime;
            // check if need to grow the thread pool
            if (needsIncrease(curTime - task.arrTime())) {
                increaseThreadPoolSize();
            }
        } else {
            // check if need to shrink the thread pool
            if (needsDecrease(curTime - busySince)) {
                busySince = curTime;
                decreaseThreadPoolSize();
            }
        }
    }

    private synchronized void modifyGrowthRate() {
        int i;

        if (tmpGrowth == null) {
            return;
        }

        if (tmpGrowth.length < 2) {
            LOG.warn("modifyGrowthRate: ignoring the new growth rate for " + poolName
                + " since new growth rate array is too small");

            tmpGrowth = null;
            return;
        }

        i = 0;
        // Finds the step whose next threshold is above the current size, e.g. thresholds 4, 8, 16
        // and size 10 stop at index 1; running onto the last index means no step fits, so the
        // array is rejected.
        while (curPoolSize >= tmpGrowth[i + 1].getCurSize()) {
            i++;
            if (i == (tmpGrowth.length - 1)) {
                LOG.warn("modifyGrowthRate: ignoring the new growth rate for " + poolName
                    + " since new growth rate is invalid");

                tmpGrowth = null;
                return;
            }
        }

        // switch to the new growth rate at the step matching the current pool size
        growth = tmpGrowth;
        curGrowthIndex = i;
        tmpGrowth = null;
    }

    private boolean needsIncrease(long waitTime) {
        if (curPoolSize >= maxPoolSize) {
            // do not increment the pool size
            long curTime = System.currentTimeMillis();

            // Print the message only if it was last printed
            // more than 15 seconds back

            if ((curTime - lastMsgPrintTime) > 15 * 1000) {
                lastMsgPrintTime = curTime;
                if (LOG.isDebugEnabled()) {
                    LOG.debug("PoolName: " + poolName + " QueueSize: " + getQueue().size() + " WaitTime: " + waitTime + "ms");
                }
            }
            return false;
        }

        // The wait threshold comes from the current step, so it can change as the pool grows.
        return waitTime >= growth[curGrowthIndex].getIncrementWaitTime();
    }

    private void increaseThreadPoolSize() {
        if (curPoolSize >= maxPoolSize) {
            return;
        }

        int incrementBy = growth[curGrowthIndex].getIncrement();
        int waitTime = growth[curGrowthIndex].getIncrementWaitTime();

        curPoolSize += incrementBy;
        if (curPoolSize > maxPoolSize) {
            curPoolSize = maxPoolSize;
        }

        // Moves up past every threshold reached, e.g. thresholds 4, 8, 16, size 4 plus increment 4
        // gives 8 and index 1.
        while (curPoolSize >= growth[curGrowthIndex + 1].getCurSize()) {
            // thread pool growth has moved up by one more step
            curGrowthIndex++;
        }

        if (LOG.isInfoEnabled()) {
        LOG.info("Increasing pool size for " + poolName + " to "
            + curPoolSize + ", after waiting "
            + waitTime + "ms");
        }

        /* When growing, raise the maximum pool size before the core pool size
           so that the core size never exceeds the maximum */
        super.setMaximumPoolSize(curPoolSize);
        // Maximum is raised before core so core never exceeds maximum during the change.
        super.setCorePoolSize(curPoolSize);
    }

    private boolean needsDecrease(long waitTime) {
        return (curPoolSize > minPoolSize) && (waitTime >= growth[curGrowthIndex].getDecrementWaitTime());
    }

    private void decreaseThreadPoolSize() {
        int decrementBy = growth[curGrowthIndex].getDecrement();
        int waitTime = growth[curGrowthIndex].getDecrementWaitTime();

        int newGrowthIndex = curGrowthIndex;
        int newPoolSize = curPoolSize - decrementBy;

        if (newPoolSize < minPoolSize) {
            newPoolSize = minPoolSize;
        }

        // Steps down until the new size meets the step's threshold, e.g. thresholds 4, 8, 16 at
        // index 1, size 8, decrement 4 gives 4 and index 0.
        while (newPoolSize < growth[newGrowthIndex].getCurSize()) {
            // need to move down the thread pool growth by one step
            if (newGrowthIndex == 0) {
                LOG.warn("decreaseThreadPoolSize: cannot reduce pool size for " + poolName + " since new thread pool size is too small");
                // Returns before assigning anything, so size and index stay as they were.
                return;
            }

            newGrowthIndex--;
        }

        curPoolSize = newPoolSize;
        curGrowthIndex = newGrowthIndex;

        if (LOG.isInfoEnabled()) {
            LOG.info("Reducing pool size for " + poolName + " to " + curPoolSize + ", after waiting " + waitTime + "ms");
        }

        // When shrinking the order is reversed: core drops first so maximum never falls below it.
        super.setCorePoolSize(curPoolSize);
        super.setMaximumPoolSize(curPoolSize);
    }
}
