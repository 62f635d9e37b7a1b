package com.galvitor.fs;

import java.io.IOException;

/**
 * A ZooKeeper operation timed out; the caller may try it again.
 */
public class RetryException extends IOException
{
    public RetryException(Throwable cause) {
        // The message is taken from the cause, as with IOException(Throwable).
        super(cause);
    }
}
