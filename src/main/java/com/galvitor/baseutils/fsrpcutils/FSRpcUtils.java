package com.galvitor.baseutils.fsrpcutils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.galvitor.baseutils.cldbutils.CLDBRpcCommonUtils;
import com.galvitor.fs.Rpc;
import com.galvitor.fs.cldb.proto.CLDBProto;
import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Security;
import com.galvitor.security.JNISecurity;
import com.galvitor.security.MaprSecurityException;
import com.galvitor.security.MutableInt;

import java.util.Hashtable;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

/**
 * Routes RPCs for a container id to its master or a replica server, looking up locations from the
 * CLDB, caching them per cid, and retrying on EAGAIN (11).
 */
public class FSRpcUtils {
   /**
    * Guarded by lock only when inserting; reads elsewhere rely on Hashtable's own synchronization,
    * and entries are never removed.
    */
   Hashtable<Integer, CidInfo> cidHash;
   private static final Logger LOG = Logger.getLogger(FSRpcUtils.class);
   private int maxRetry;
   private String clusterName;
   private Security.CredentialsMsg creds;
   private Security.ServerKeyType keyToUse;
   private int srcPort;
   ReentrantLock lock;

   public FSRpcUtils(String clusterName, Security.CredentialsMsg creds, int maxRetry, Security.ServerKeyType keyToUse, int srcPort) {
      this.cidHash = new Hashtable<>(); 
      this.lock = new ReentrantLock();
      this.clusterName = clusterName;
      this.creds = creds;
      this.maxRetry = maxRetry;
      this.keyToUse = keyToUse;
      this.srcPort = srcPort;
   }
   
   /**** Return true if we have master server from CLDB for this cid *********/
   public boolean CHasMServer (int cid) {
      CidInfo cidInfo = cidHash.get(cid);
      if ( cidInfo == null ) {
         return false;
      }
      if ( cidInfo.cInfo == null ) {
         return false;
      }
      return cidInfo.cInfo.hasMServer();
   }

   /**
    * Returns 0 on success, 11 when the caller should retry later, or another error code. At most
    * maxRetry waits of 5 seconds each are taken, each followed by another try; an interrupted wait
    * returns the last status with the thread's interrupt flag set.
    */
   public int SendRequestToCid(int cid, boolean toMaster, int programid, int procid, 
         MessageLite req, GetMsgStatus getMsgStatus) throws Exception {
      int nretry = 0;
      int status = 0;
      int sleepTimeInMillis = 5000;
      CidInfo cidInfo = null;

      /********** Check if the corresponding cid entry is filed ********/
      lock.lock();
      // Creating the entry under lock keeps two threads from installing different CidInfo objects
      // for the same cid, which would split their rwLocks.
      try {
         cidInfo = cidHash.get(cid);
         if ( cidInfo == null ) {
            cidInfo = new CidInfo(cid);
            cidHash.put(cid, cidInfo);
         }
      } finally {
         lock.unlock();
      }

      do {
         cidInfo.rwLock.readLock().lock();
         if ( cidInfo.needUpdate(toMaster) ) {
            cidInfo.rwLock.readLock().unlock();
            // A read lock cannot be upgraded in place, so it is dropped first; another thread may
            // refresh the entry in the gap, hence the second needUpdate check.
            cidInfo.rwLock.writeLock().lock();
            status = 0;
            try {
               /* Check again if some one updated the cidinfo */
               if ( cidInfo.needUpdate(toMaster) ) {
                  status = UpdateCidInfo(cid, cidInfo);
               }
            } finally {
               cidInfo.rwLock.writeLock().unlock();
            }
            // A successful lookup that still leaves no usable server (for example no master yet)
            // is reported as EAGAIN, not looped on here.
            if ( status == 0 && cidInfo.needUpdate(toMaster)) {
               /* If we still do not have good cid info, return EAGAIN */
               LOG.info("Could not get the required server for cid " + cid + 
                     " returning EAGAIN caller should retry after waiting for sometime. " + 
                     " current cid info" + cidInfo);
               return 11;
            }
            if ( status == 11 && nretry < maxRetry ) {
               /* If the lookup asked us to retry, wait and try again.
               *  Let us wait in 5 secs intervals
               */
               nretry++;
               try { Thread.sleep(sleepTimeInMillis); } catch (InterruptedException ie) {
                  Thread.currentThread().interrupt();
                  return status;
               }
               continue;
            } else if ( status != 0 ) {
               LOG.error("Failed to update cid info for container " + cid + " failing with error " + status);
               return status;
            }
         } else {
            /* We found the ip address for corresponding request */
            try {
               status = SendRequestToServer(cid, toMaster, programid, procid, req, getMsgStatus);
            } finally {
               /* Release the lock */
               cidInfo.rwLock.readLock().unlock();
            }

            if ( status != 0 ) {
               LOG.error("SendRequestToServer failed to send request " +
                     "cid " + cid + " programid " + programid + " procid " + procid + " status " + status);
            }
            if ( status == 11 && nretry < maxRetry ) {
               /* If eagain, keep sending request only upto retries
               *  Wait for sometime between each retry
               */
               nretry++;
               try { Thread.sleep(sleepTimeInMillis); } catch (InterruptedException ie) {
                  Thread.currentThread().interrupt();
                  return status;
               }
               continue;
            } else {
               if ( status != 0 ) {
                 LOG.error("SendRequestToServer failing the send request " +
                     "cid " + cid + " programid " + programid + " procid " + procid + " status " + status + 
                     " nretry " + nretry + " cidinfo " + cidInfo + " toMaster " + toMaster);
               }
               return status;
            }
         }
      } while ( nretry <= maxRetry );

      LOG.error("SendRequestToServer failing the send request " +
            "cid " + cid + " programid " + programid + " procid " + procid + " status " + status + 
            " nretry " + nretry + " cidinfo " + cidInfo + " toMaster " + toMaster);

      /* We reach here if we have exhausted the retries and still failing */
      /* We will return the status code we got the last */
      return status;
   }

   /**
    * Expects the caller to hold cidInfo's read lock. A server-down status (19, 119, 3, 104) is
    * turned into 11 after the failure is recorded, so the caller retries with fresh cid info; any
    * other status is returned as the server gave it.
    */
   private int SendRequestToServer(int cid, boolean toMaster, int programid, int procid, 
         MessageLite req, GetMsgStatus getMsgStatus) throws Exception {
      CidInfo cidInfo = cidHash.get(cid);
      Common.Server s = null;
      int status;

      if ( toMaster ) {
         s = cidInfo.getMasterServer();
      } else {
         s = cidInfo.getNextReplicaServer();
      }
      status = SendRequestToServer(s, programid, procid, req, getMsgStatus);
      if ( status != 0 ) {
         if ( status == 11 ) {
            /* We have to retry this */
            return status;
         }

         // These status indicate that the server is down and hence we have to failover the writes to only to a replica
      }

      /* return a status indicating to caller to re-try this operation with updated cid info */
      if ( status == 19 || status == 119 || status == 3 || status == 104) {
         status = ReportServerFailure(cid, toMaster, s);
         if ( status == 0 ) {
            status = 11;  /* EAGAIN. To retry */
         }
         return status;
      }  else {
         return status;
      } 
   }

   /**
    * Sends one request to the given server and returns the status parsed by getMsgStatus, 22 for a
    * null server, 104 for no reply, 11 when no ticket can be found or on a security exception, or
    * 9 for other exceptions.
    */
   public int SendRequestToServer(Common.Server s, int programid, int procid, 
         MessageLite req, GetMsgStatus getMsgStatus) throws Exception {
      if( s == null) {
         LOG.error("Null server passed to send request");
         return Errno.EINVAL;
      }

      // All of the server's addresses go into the binding, but the port comes only from the first
      // one, so s must have at least one ip.
      int[] ips = new int[s.getIpsCount()];
      for(int i=0; i < s.getIpsCount(); i++) {
         ips[i] = s.getIps(i).getHost();
      }

      /*** See if the ticket is loaded. If not load it now */
      if ( JNISecurity.IsSecurityEnabled(clusterName) ) {
         MutableInt mutableerr = new MutableInt();
         Security.TicketAndKey ticket = com.galvitor.security.Security.GetTicketAndKeyForCluster(keyToUse,
               clusterName, mutableerr);
         // The ticket file is loaded lazily on first use; a load error is only logged because the
         // second lookup decides the outcome.
         if ( ticket == null ) {
            /******** Load the ticket file now *********************/ 
            String ticketFile = CLDBRpcCommonUtils.getInstance().getPathToServerTicketFile();
            int err = com.galvitor.security.Security.SetTicketAndKeyFile(ticketFile);

            if ( err != 0 ) {
               LOG.error("Error " + err + " in loading " + ticketFile);
            }
            ticket = com.galvitor.security.Security.GetTicketAndKeyForCluster(keyToUse,
                  clusterName, mutableerr);
            if ( ticket == null ) {
               /** If we still dont have ticket, return error */
               LOG.error("Error " + mutableerr.GetValue() + " in finding ticket for cluster: " + clusterName);
               return 11;
            }
         }
      }

      long binding;
      int flags = CLDBRpcCommonUtils.getInstance().getFlagsForBinding(clusterName, true/*export*/);

      // A positive srcPort pins the local port of the connection; zero or negative lets the system
      // pick one.
      if ( srcPort > 0 ) {
         binding = Rpc.createBindingForIpsWithSrcPort2(ips, s.getIps(0).getPort(), srcPort, 
            clusterName, keyToUse.getNumber(), flags);
      } else {
         binding = Rpc.createBindingForIps2(ips, s.getIps(0).getPort(), clusterName, keyToUse.getNumber(), flags);
      }

      byte[] data = null;

      try {
         data = Rpc.sendRequest(binding, programid, procid, req);
         if(data == null) {
            LOG.info("Request send failed for program id " + programid + " procedureid " + procid + " server " + Utils.PrintServerIpAddress(s));
            return 104;
         }

         getMsgStatus.init(data);
      } catch (Exception e) {
         LOG.error("Request send failed for program id " + programid + " procedureid " + procid + " server " + Utils.PrintServerIpAddress(s), e);
         if(e instanceof MaprSecurityException) {
            return 11; /// Let  the user just retry again
         }
         return 9; // TODO: return something appropriate
      }

      int status = getMsgStatus.GetStatus();
      if (LOG.isDebugEnabled()) {
         LOG.debug("Request send for program id " + programid + " procedureid " + procid + " server " + 
         Utils.PrintServerIpAddress(s) + " returned status " + status);
      }
      return status;
   }

   /**
    * Must be entered holding cidInfo's read lock and returns holding it again. Between the unlock
    * and the write lock, other threads may change cidInfo, so state read before this call can be
    * stale.
    */
   private int ReportServerFailure(int cid, boolean toMaster, Common.Server s) throws Exception {
      int status = 0;
      CidInfo cidInfo = cidHash.get(cid);

      /* Release the read lock for cid */
      cidInfo.rwLock.readLock().unlock();

      /* Get the write lock */
      cidInfo.rwLock.writeLock().lock();

      try {
        if ( toMaster ) {
          status = ReportMasterServerFailure(cid, toMaster, s);
        } else {
          // For replicas the failure is handled locally by rotating to the next replica; the CLDB is
          // not told.
          cidInfo.incNextReplicaServer();
        }
      } finally {
        /* release the write lock */
        cidInfo.rwLock.writeLock().unlock();

        /* lock the cid info for read again */
        cidInfo.rwLock.readLock().lock();
      }

      return status;

   }

   /**
    * Tells the CLDB the master for cid failed and installs the container info it returns. 11 means
    * the CLDB could not be reached, 10003 a reply that does not parse.
    */
   private int ReportMasterServerFailure(int cid, boolean toMaster, Common.Server s) throws Exception {
      CLDBProto.ContainerOnFileServerFailRequest.Builder req = CLDBProto.ContainerOnFileServerFailRequest.newBuilder();
      byte[] data = null;

      req.setContainerId(cid);
      req.setCreds(this.creds);
      req.setServerId(s.getServerId());

      data = CLDBRpcCommonUtils.getInstance().sendRequest(clusterName , Common.MapRProgramId.CldbProgramId.getNumber(),
                   CLDBProto.CLDBProg.ContainerOnFileServerFailProc.getNumber(), req.build(),
                   CLDBProto.ContainerOnFileServerFailResponse.class, this.keyToUse, this.srcPort);

      if(data == null) {
         LOG.error("Can not talk to CLDB while reporting fileserver failure response " + 
                 " clustername " +  clusterName + " cid " + cid);
         return 11;
      }
      CLDBProto.ContainerOnFileServerFailResponse resp;
      try {
         resp = CLDBProto.ContainerOnFileServerFailResponse.parseFrom(data);
      } catch (InvalidProtocolBufferException e) {
         LOG.error("Exception in reporting fileserver failure response " + 
                 " clustername " +  clusterName + " cid " + cid, e);
         return 10003; //Cannot parse cldb resposne
      }

      if (resp.getStatus() != 0) {
         LOG.error("Failed to report fileserver failure " + 
                 " clustername " +  clusterName + " cid " + cid + " error " + resp.getStatus());
         return resp.getStatus();
      }

      CidInfo cidInfo = cidHash.get(cid);
      cidInfo.UpdateContainerInfo(resp.getContainer());
      if(LOG.isDebugEnabled()) {
        LOG.debug("Updated the container info " + cidInfo);
      }

      return 0;
   }

   /**
    * Caller must hold cidInfo's write lock. Looks up one container id and stores the first
    * container in the reply; 11 means no reply from the CLDB.
    */
   private int UpdateCidInfo(int cid, CidInfo cidInfo) throws Exception {
      CLDBProto.ContainerLookupRequest.Builder req = CLDBProto.ContainerLookupRequest.newBuilder();
      byte[] data = null;

      req.addContainerId(cid);
      req.setCreds(this.creds);

      data = CLDBRpcCommonUtils.getInstance().sendRequest(clusterName , Common.MapRProgramId.CldbProgramId.getNumber(),
                   CLDBProto.CLDBProg.ContainerLookupProc.getNumber(), req.build(),
                   CLDBProto.ContainerLookupResponse.class, keyToUse, this.srcPort);

      if(data == null) {
         return 11;
      }
      CLDBProto.ContainerLookupResponse resp;
      try {
         resp = CLDBProto.ContainerLookupResponse.parseFrom(data);
      } catch (InvalidProtocolBufferException e) {
         LOG.error("Exception in process container lookup response " + 
                 " clustername " +  clusterName + " cid " + cid, e);
         return 10003; //Cannot parse cldb response
      }

      if (resp.getStatus() !=  0) {
         LOG.error("Failed to get container lookup response " + 
                 " clustername " +  clusterName + " cid " + cid + " error " + resp.getStatus());
         return resp.getStatus();
      }

      cidInfo.UpdateContainerInfo(resp.getContainers(0)); 
      if(LOG.isDebugEnabled()) {
        LOG.debug("Updated the container info " + cidInfo);
      }

      return 0;
   }
}
