package com.galvitor.fs;

import java.util.concurrent.ExecutorService;

/**
 * Picks the pool that runs a call, per call.
 */
public interface ThreadPoolFinder
{
    /**
     * The pool is chosen per call from its context, so different calls can run on different pools.
     */
    ExecutorService getThreadPool(RpcCallContext context);
}
