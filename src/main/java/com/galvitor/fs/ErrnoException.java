package com.galvitor.fs;

import java.io.IOException;

/**
 * An IOException that carries the errno the client reported.
 */
public class ErrnoException extends IOException {
    private final int errno;

    public ErrnoException(String msg, int errno) {
        super(msg);
        this.errno = errno;
    }

    /**
     * Carries no errno: getErrno() gives 0.
     */
    public ErrnoException(String msg) {
        this(msg, 0);
    }

    /**
     * 0 when built without an errno, so it cannot be told apart from an explicit 0.
     */
    public int getErrno() {
        return errno;
    }
}
