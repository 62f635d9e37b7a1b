package com.galvitor.security;

/**
 * The native security layer; ClusterConf hands it the options of each cluster line of
 * mapr-clusters.conf (such as secure=true).
 */
public class JNISecurity {
    /**
     * Returns 0 when the option is taken.
     */
    public static native int SetClusterOption(String clusterName, String option, String value);

    /**
     * Called after each cluster line has been read.
     */
    public static native void SetParsingDone();
}
