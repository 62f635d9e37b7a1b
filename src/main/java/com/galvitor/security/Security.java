package com.galvitor.security;

import com.galvitor.fs.ShimLoader;
import com.galvitor.fs.proto.Security.ServerKeyType;
import com.galvitor.fs.proto.Security.TicketAndKey;

/**
 * The tickets this process authenticates with, held by the native client library. Not the proto
 * com.galvitor.fs.proto.Security.
 */
public class Security {
   static {
      // Loads the native library first; without it the native methods below fail to link.
      ShimLoader.load();
   }

   /** The ticket and key for the cluster, or null with the errno in err when none is loaded. */
   public static native TicketAndKey GetTicketAndKeyForCluster(ServerKeyType keyType, String cluster, MutableInt err);

   /** Loads the tickets held in a ticket file. Returns 0 or an errno. */
   public static native int SetTicketAndKeyFile(String ticketFile);
}
