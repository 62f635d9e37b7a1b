package com.galvitor.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the natives of com.galvitor.security.JNISecurity that ClusterConf calls: it keeps
 * the options of each cluster line of mapr-clusters.conf (such as secure=true) per cluster.
 */
public final class JNISecurityStandIn
{
    private static final Map<String, Map<String, String>> options =
        new ConcurrentHashMap<String, Map<String, String>>();

    private static volatile boolean parsingDone;

    private JNISecurityStandIn()
    {
    }

    /**
     * Refuses (22) an option without a name or value, or a secure setting other than true/false.
     */
    public static int SetClusterOption(String clusterName, String option, String value)
    {
        if (option.isEmpty() || value.isEmpty()
            || option.equals("secure") && !value.equals("true") && !value.equals("false")) {
            return 22;
        }
        options.computeIfAbsent(clusterName, c -> new ConcurrentHashMap<String, String>())
            .put(option, value);
        return 0;
    }

    public static void SetParsingDone()
    {
        parsingDone = true;
    }

    public static boolean IsSecurityEnabled(String clusterName)
    {
        Map<String, String> o = options.get(clusterName);
        return o != null && "true".equals(o.get("secure"));
    }
}
