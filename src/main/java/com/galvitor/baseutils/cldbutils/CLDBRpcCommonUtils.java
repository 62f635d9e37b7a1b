package com.galvitor.baseutils.cldbutils;

import com.google.protobuf.MessageLite;
import com.galvitor.fs.ClusterConf;
import com.galvitor.fs.Rpc;
import com.galvitor.fs.proto.Security;
import com.galvitor.security.JNISecurity;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Sends requests to a cluster's CLDBs, as mapr-clusters.conf names them, one after another until
 * one answers. One instance per process.
 */
public class CLDBRpcCommonUtils {
   private static final Logger LOG = Logger.getLogger(CLDBRpcCommonUtils.class);
   /** Binding options: the cluster is secure, and the binding goes to a file server. */
   private static final int BINDING_SECURE = 1;
   private static final int BINDING_EXPORT = 2;
   private static CLDBRpcCommonUtils instance;
   /**
    * Built once in the constructor and read by every request.
    */
   private ClusterConf clusterConf;

   private CLDBRpcCommonUtils() {
      this.clusterConf = new ClusterConf();
   }

   /**
    * synchronized so two first callers cannot each build an instance with its own ClusterConf.
    */
   public static synchronized CLDBRpcCommonUtils getInstance() {
      if ( instance == null ) {
         instance = new CLDBRpcCommonUtils();
      }
      return instance;
   }

   /** conf/maprserverticket under the MapR home (as ClusterConf finds it). */
   public String getPathToServerTicketFile() {
      // The mapr.home.dir system property wins over MAPR_HOME, which wins over the fixed default.
      String maprHome = System.getProperty("mapr.home.dir");
      if ( maprHome == null ) {
         maprHome = System.getenv("MAPR_HOME");
         if ( maprHome == null ) {
            maprHome = "/opt/mapr/";
         }
      }
      return maprHome + "/conf/maprserverticket";
   }

   /**
    * Example: an export binding to a secure cluster gives 2 | 1 = 3. sendRequest always asks for a
    * binding without export.
    */
   public int getFlagsForBinding(String clusterName, boolean export) {
      int flags = export ? BINDING_EXPORT : 0;
      if ( JNISecurity.IsSecurityEnabled(clusterName) ) {
         flags |= BINDING_SECURE;
      }
      return flags;
   }

   /**
    * Returns the reply of the first of the cluster's CLDBs that answers, or null when the cluster
    * is not known or none answers. respClass only names the reply in log lines.
    */
   public byte[] sendRequest(String clusterName, int programId, int procId, MessageLite req,
         Class<?> respClass, Security.ServerKeyType keyToUse, int srcPort) {
      ClusterConf.ClusterEntry entry = clusterConf.getClusterEntryByName(clusterName);
      if ( entry == null ) {
         LOG.error("No CLDB known for cluster " + clusterName);
         return null;
      }
      List<ClusterConf.IpPort> cldbs;
      // The list is copied under the entry's lock, so the loop works on a snapshot and holds no
      // lock across the requests.
      synchronized (entry) {
         cldbs = new ArrayList<>(entry.getIpList());
      }
      int flags = getFlagsForBinding(clusterName, false);
      for (ClusterConf.IpPort cldb : cldbs) {
         try {
            // The binding takes the address as an int; the cast keeps the low 32 bits of
            // ipToLong's result.
            int[] ips = { (int) ClusterConf.ipToLong(cldb.getAddr()) };
            long binding;
            // A source port of 0 or below leaves the local port to the binding.
            if ( srcPort > 0 ) {
               binding = Rpc.createBindingForIpsWithSrcPort2(ips, cldb.getPort(), srcPort,
                  clusterName, keyToUse.getNumber(), flags);
            } else {
               binding = Rpc.createBindingForIps2(ips, cldb.getPort(), clusterName, keyToUse.getNumber(), flags);
            }
            byte[] data = Rpc.sendRequest(binding, programId, procId, req);
            // A null reply counts as no answer, so the next CLDB is tried, just as after an
            // exception.
            if ( data != null ) {
               return data;
            }
            LOG.warn("No " + respClass.getSimpleName() + " from CLDB " + cldb.getAddr() + ":" + cldb.getPort());
         } catch (Exception e) {
            // An exception at one CLDB is only logged. The caller learns that all of them failed
            // only from the null at the end.
            LOG.warn("Request for " + respClass.getSimpleName() + " failed at CLDB " + cldb.getAddr() + ":" + cldb.getPort(), e);
         }
      }
      return null;
   }
}
