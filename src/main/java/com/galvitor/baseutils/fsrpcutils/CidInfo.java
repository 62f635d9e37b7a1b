package com.galvitor.baseutils.fsrpcutils;

import com.galvitor.fs.cldb.proto.CLDBProto;
import com.galvitor.fs.proto.Common;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * What FSRpcUtils knows of one container: the CLDB's last answer for it (null before the first
 * lookup) and which of its replicas to use next. FSRpcUtils guards it with rwLock.
 */
public class CidInfo {
   /**
    * Package-private so that FSRpcUtils can read them under rwLock.
    */
   int cid;
   CLDBProto.ContainerInfo cInfo;
   ReentrantReadWriteLock rwLock;
   private int nextReplica;

   public CidInfo(int cid) {
      this.cid = cid;
      this.rwLock = new ReentrantReadWriteLock();
   }

   /** True when no server of the kind asked for (master or replica) is known. */
   public boolean needUpdate(boolean toMaster) {
      if ( cInfo == null ) {
         return true;
      }
      return toMaster ? !cInfo.hasMServer() : cInfo.getAServersCount() == 0;
   }

   /**
    * Precondition: needUpdate(true) is false; cInfo must not be null here.
    */
   public Common.Server getMasterServer() {
      return cInfo.getMServer();
   }

   /**
    * Precondition: needUpdate(false) is false, because with no replicas the modulo divides by
    * zero. Example: with 3 replicas and nextReplica 4, this gives replica 1.
    */
   public Common.Server getNextReplicaServer() {
      return cInfo.getAServers(nextReplica % cInfo.getAServersCount());
   }

   /**
    * The count only grows; getNextReplicaServer wraps it by the modulo.
    */
   public void incNextReplicaServer() {
      nextReplica++;
   }

   /**
    * nextReplica is kept, so the rotation goes on over the new replica list.
    */
   public void UpdateContainerInfo(CLDBProto.ContainerInfo info) {
      cInfo = info;
   }

   public String toString() {
      StringBuilder sb = new StringBuilder("cid " + cid);
      if ( cInfo != null ) {
         if ( cInfo.hasMServer() ) {
            sb.append(" master " + Utils.PrintServerIpAddress(cInfo.getMServer()));
         }
         for (int i = 0; i < cInfo.getAServersCount(); i++) {
            sb.append(" replica " + Utils.PrintServerIpAddress(cInfo.getAServers(i)));
         }
      }
      return sb.append(" next replica " + nextReplica).toString();
   }
}
