package com.galvitor.fs.jni;

import java.io.IOException;

/**
 * An IOException that carries the errno the cluster answered with.
 */
public class IOExceptionWithErrorCode extends IOException {
    /**
     * Set once by the constructor and never changed, so the code always matches the message.
     */
    private final int errorCode;

    public IOExceptionWithErrorCode(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }
}
