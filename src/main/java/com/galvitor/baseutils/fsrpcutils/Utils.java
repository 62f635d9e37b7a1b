/*
 * Formats a server's addresses for log lines.
 */
package com.galvitor.baseutils.fsrpcutils;

import com.galvitor.fs.proto.Common;

public class Utils {
   /** The server's addresses as "a.b.c.d:port", comma separated, for log lines. */
   public static String PrintServerIpAddress(Common.Server s) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < s.getIpsCount(); i++) {
         int ip = s.getIps(i).getHost();
         if (i > 0) {
            sb.append(",");
         }
         // The host int holds the first octet in its top byte, and >>> keeps that octet
         // non-negative; for example 0xC0A80001 prints as 192.168.0.1.
         sb.append((ip >>> 24) + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 8) & 0xff) + "." + (ip & 0xff));
         sb.append(":" + s.getIps(i).getPort());
      }
      return sb.toString();
   }
}
