package com.galvitor.fs.jni;

/**
 * An asynchronous request and the queue that receives its callback when it completes.
 */
public abstract class MapRAsyncRpc {
    protected Object request;
    protected MapRCallBackQueue cbq;

    /**
     * Returns the request as stored, which is null until a subclass sets it.
     */
    public Object getAsyncRequest() {
        return request;
    }
}
