package com.galvitor.baseutils.threadpool;

/**
 * One step of a pool's growth: it applies from curSize threads up to the next step's curSize, and
 * says by how much to grow or shrink and after how many milliseconds of waiting.
 */
public class ThreadPoolGrowth {
    private int curSize;
    private int increment;
    private int incrementWaitTime;
    private int decrement;
    private int decrementWaitTime;

    /**
     * Values are stored as given. Nothing checks that the amounts are positive or that the steps
     * come in order of curSize.
     */
    public ThreadPoolGrowth(int curSize, int increment, int incrementWaitTime,
                            int decrement, int decrementWaitTime) {
        this.curSize = curSize;
        this.increment = increment;
        this.incrementWaitTime = incrementWaitTime;
        this.decrement = decrement;
        this.decrementWaitTime = decrementWaitTime;
    }

    public int getCurSize() {
        return curSize;
    }

    public int getIncrement() {
        return increment;
    }

    /**
     * Milliseconds, as are both wait times.
     */
    public int getIncrementWaitTime() {
        return incrementWaitTime;
    }

    public int getDecrement() {
        return decrement;
    }

    public int getDecrementWaitTime() {
        return decrementWaitTime;
    }
}
