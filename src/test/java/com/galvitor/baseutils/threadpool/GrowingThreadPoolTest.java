/*
 * Tests for GrowingThreadPool, which starts with a core size and changes it one healthCheck() call
 * at a time, using an array of ThreadPoolGrowth steps and how long the oldest waiting task has
 * been queued. Each test fills the pool with Task objects that block on a shared release latch, so
 * the test decides when threads free up. The first test grows the core size, then lets it shrink,
 * and swaps the step arrays with changeGrowthRate. The second test checks how setBacklog caps
 * getNumOfFreeSlots and canProcessRequest.
 */
package com.galvitor.baseutils.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class GrowingThreadPoolTest {
    /**
     * A task that blocks until its release latch opens. Tests wait on started to know a pool
     * thread picked it up, and on done to know it finished. Several tasks can share one release
     * latch.
     */
    static class Task implements TimeStampedRunnableTask {
        /**
         * Set to the creation time. It is not final so a test can move it back and make the task
         * look as if it has been queued longer.
         */
        long arr = System.currentTimeMillis();
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release;
        final CountDownLatch done = new CountDownLatch(1);

        Task(CountDownLatch release) {
            this.release = release;
        }

        public long arrTime() {
            return arr;
        }

        public void run() {
            started.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                // On an interrupt, run returns without counting down done, so a test waiting on
                // done would time out.
                return;
            }
            done.countDown();
        }
    }

    private static ThreadPoolGrowth[] steps(int step1DecWait) {
        // The three step arrays differ only in the second step's last argument. The first test
        // passes 60000 or 0 there, and the core size stays at 2 or drops to 1.
        return new ThreadPoolGrowth[] {new ThreadPoolGrowth(0, 5, 500, 1, 0),
            new ThreadPoolGrowth(2, 1, 500, 1, step1DecWait), new ThreadPoolGrowth(100, 1, 0, 1, 0)};
    }

    @Test
    public void runsTasksAndStepsSizeUpAndDown() throws Exception {
        GrowingThreadPool pool = new GrowingThreadPool("grow", 1, steps(60000));
        pool.setMaxPoolSize(2);
        CountDownLatch release = new CountDownLatch(1);
        Task a = new Task(release), b = new Task(release);
        pool.execute(a);
        assertTrue(a.started.await(10, TimeUnit.SECONDS));
        pool.execute(b);
        pool.healthCheck();
        assertEquals(1, pool.getCorePoolSize());   // b has not waited 500ms yet

        // Moves b's arrival 1000 ms into the past, so the next health check sees a task that has
        // waited longer than the 500 of the first step.
        b.arr -= 1000;
        pool.healthCheck();
        assertEquals(2, pool.getCorePoolSize());   // +5, held to the maximum of 2
        assertTrue(b.started.await(10, TimeUnit.SECONDS));
        release.countDown();
        assertTrue(a.done.await(10, TimeUnit.SECONDS) && b.done.await(10, TimeUnit.SECONDS));

        pool.healthCheck();
        assertEquals(2, pool.getCorePoolSize());   // step 1 waits 60s before shrinking
        pool.changeGrowthRate(new ThreadPoolGrowth[] {new ThreadPoolGrowth(0, 1, 0, 1, 0)});
        pool.healthCheck();
        assertEquals(2, pool.getCorePoolSize());   // too short a growth array is ignored
        pool.changeGrowthRate(steps(0));
        pool.healthCheck();
        assertEquals(1, pool.getCorePoolSize());
        pool.healthCheck();
        assertEquals(1, pool.getCorePoolSize());   // never below the starting size
        pool.shutdownNow();
    }

    @Test
    public void backlogLimitsFreeSlots() throws Exception {
        GrowingThreadPool pool = new GrowingThreadPool("backlog", 1, steps(0));
        pool.setMaxPoolSize(1);
        pool.setBacklog(1);
        CountDownLatch release = new CountDownLatch(1);
        Task a = new Task(release);
        pool.execute(a);
        assertTrue(a.started.await(10, TimeUnit.SECONDS));
        // With a running, nothing queued and backlog 1, one slot is free. One queued task brings
        // it to 0. Raising the backlog to 2 brings it back to 1.
        assertEquals(1, pool.getNumOfFreeSlots());
        assertTrue(pool.canProcessRequest());
        pool.execute(new Task(release));
        assertEquals(0, pool.getNumOfFreeSlots());
        assertFalse(pool.canProcessRequest());
        pool.setBacklog(2);
        assertEquals(1, pool.getNumOfFreeSlots());
        assertTrue(pool.canProcessRequest());
        release.countDown();
        pool.shutdown();
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
    }
}
