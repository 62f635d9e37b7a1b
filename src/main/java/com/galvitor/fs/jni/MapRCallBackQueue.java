package com.galvitor.fs.jni;

import java.util.LinkedList;

/**
 * Receives completed asynchronous requests, each with its response at the same position.
 */
public interface MapRCallBackQueue {
    /**
     * Responses pair with requests by index, so both lists must have the same length.
     */
    void runCallbackChain(LinkedList<Object> requests, LinkedList<Object> responses);
}
