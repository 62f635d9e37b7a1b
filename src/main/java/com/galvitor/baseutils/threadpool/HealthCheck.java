package com.galvitor.baseutils.threadpool;

/**
 * Something checked and adjusted periodically by its owner.
 */
public interface HealthCheck {
    /**
     * Takes and returns nothing; any adjustment is made to the implementer's own state.
     */
    void healthCheck();
}
