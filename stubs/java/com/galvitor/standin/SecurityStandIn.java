package com.galvitor.standin;

import com.galvitor.fs.proto.Security.ServerKeyType;
import com.galvitor.fs.proto.Security.Ticket;
import com.galvitor.fs.proto.Security.TicketAndKey;
import com.galvitor.security.MutableInt;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the natives of com.galvitor.security.Security: the tickets loaded from ticket
 * files, which hold one line per cluster ("cluster-name ticket"). A loaded ticket goes with every
 * binding to its cluster from then on (RpcNativeStandIn.setTicket).
 */
public final class SecurityStandIn
{
    private static final Set<String> clusters = ConcurrentHashMap.newKeySet();

    private SecurityStandIn()
    {
    }

    /** The cluster's ticket, or null and ENOENT (2) in err when no ticket file named the cluster. */
    public static TicketAndKey GetTicketAndKeyForCluster(ServerKeyType keyType, String cluster, MutableInt err)
    {
        if (!clusters.contains(cluster)) {
            err.SetValue(2);
            return null;
        }
        return TicketAndKey.newBuilder().build();
    }

    /** Returns 0, or ENOENT (2) when the file cannot be read. */
    public static int SetTicketAndKeyFile(String ticketFile)
    {
        try {
            for (String line : Files.readAllLines(Paths.get(ticketFile))) {
                String[] f = line.trim().split("\\s+");
                if (f.length == 2) {
                    clusters.add(f[0]);
                    RpcNativeStandIn.setTicket(f[0], Ticket.newBuilder().build().toByteArray());
                }
            }
            return 0;
        } catch (IOException e) {
            return 2;
        }
    }
}
