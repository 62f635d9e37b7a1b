package com.galvitor.fs;

/**
 * Loads the native client library (libMapRClient) once per class loader. It runs in static
 * initializers, so it throws nothing checked.
 */
public final class ShimLoader
{
    private static boolean loaded = false;

    private ShimLoader()
    {
    }

    public static synchronized void load()
    {
        if (!loaded) {
            // If loading throws, loaded stays false and the next call tries again. The lock keeps
            // concurrent static initializers from loading it twice.
            System.loadLibrary("MapRClient");
            loaded = true;
        }
    }
}
