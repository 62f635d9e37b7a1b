package com.galvitor.security;

import com.galvitor.fs.ShimLoader;

/**
 * The native security layer; ClusterConf hands it the options of each cluster line of
 * mapr-clusters.conf (such as secure=true).
 */
public class JNISecurity {
    static {
        // The native library must be loaded before any native method here is called.
        ShimLoader.load();
    }

    /**
     * Returns 0 when the option is taken.
     */
    public static native int SetClusterOption(String clusterName, String option, String value);

    /**
     * Called after each cluster line has been read.
     */
    public static native void SetParsingDone();

    /**
     * Whether the cluster's line says secure=true.
     */
    public static native boolean IsSecurityEnabled(String clusterName);
}
