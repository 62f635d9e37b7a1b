package com.galvitor.fs;

import java.io.IOException;

/**
 * A cluster name that mapr-clusters.conf does not list.
 */
public class ClusterNotFoundException extends IOException {
    /**
     * Being an IOException, it reaches callers that already catch IOException.
     */
    public ClusterNotFoundException(String clusterName) {
        super("Cluster not found: " + clusterName);
    }
}
