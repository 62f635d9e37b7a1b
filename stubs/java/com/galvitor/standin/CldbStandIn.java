package com.galvitor.standin;

import com.galvitor.fs.ClusterConf;
import com.galvitor.fs.cldb.proto.CLDBProto;
import com.galvitor.fs.proto.Common;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a cluster's CLDB, answering the two procedures that FSRpcUtils calls at the CLDB
 * addresses mapr-clusters.conf gives the cluster (RpcNativeStandIn hands it the calls that no
 * server instance takes). It knows the one container the file-system stand-in keeps a cluster's
 * files in (MapRClientStandIn.CID). That container's servers are the RPC server instances this
 * process started, by index, the master first; each reported failure of the master moves the
 * master to the next of them. Errors are errno values in the reply's status.
 */
final class CldbStandIn
{
    /** Per cluster, how many times the container's master has moved. */
    private static final Map<String, Integer> moves = new ConcurrentHashMap<String, Integer>();

    private CldbStandIn()
    {
    }

    /** The reply, or null when no CLDB of the cluster is at the port on one of the ips. */
    static byte[] answer(String clusterName, int[] ips, int port, int programId, int procedureId, byte[] request)
        throws Exception
    {
        ClusterConf.ClusterEntry entry = clusterName == null ? null : new ClusterConf().getClusterEntryByName(clusterName);
        if (entry == null || !isCldb(entry, ips, port)) {
            return null;
        }
        if (programId != Common.MapRProgramId.CldbProgramId.getNumber()) {
            throw new IOException("program " + programId + " is not exported at port " + port);
        }
        synchronized (moves) {
            int moved = moves.getOrDefault(clusterName, 0);
            int[] ports = RpcNativeStandIn.serverPorts();
            if (procedureId == CLDBProto.CLDBProg.ContainerLookupProc.getNumber()) {
                CLDBProto.ContainerLookupRequest req = CLDBProto.ContainerLookupRequest.parseFrom(request);
                CLDBProto.ContainerLookupResponse.Builder resp = CLDBProto.ContainerLookupResponse.newBuilder();
                for (int cid : req.getContainerIdList()) {
                    if (cid != MapRClientStandIn.CID) {
                        return resp.setStatus(2).build().toByteArray();
                    }
                    resp.addContainers(container(ports, moved));
                }
                return resp.setStatus(0).build().toByteArray();
            }
            if (procedureId == CLDBProto.CLDBProg.ContainerOnFileServerFailProc.getNumber()) {
                CLDBProto.ContainerOnFileServerFailRequest req = CLDBProto.ContainerOnFileServerFailRequest.parseFrom(request);
                CLDBProto.ContainerOnFileServerFailResponse.Builder resp = CLDBProto.ContainerOnFileServerFailResponse.newBuilder();
                if (req.getContainerId() != MapRClientStandIn.CID) {
                    return resp.setStatus(2).build().toByteArray();
                }
                if (ports.length > 0 && req.getServerId() == ports[moved % ports.length]) {
                    moves.put(clusterName, ++moved);
                }
                return resp.setStatus(0).setContainer(container(ports, moved)).build().toByteArray();
            }
        }
        throw new IOException("procedure " + procedureId + " of program " + programId + " is not known");
    }

    private static boolean isCldb(ClusterConf.ClusterEntry entry, int[] ips, int port)
        throws IOException
    {
        for (ClusterConf.IpPort cldb : entry.getIpList()) {
            for (int ip : ips) {
                if (cldb.getPort() == port && (int) ClusterConf.ipToLong(cldb.getAddr()) == ip
                    && RpcNativeStandIn.isLocal(ip)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The servers at the ports, master first; a server's id is its port. */
    private static CLDBProto.ContainerInfo container(int[] ports, int moved)
    {
        CLDBProto.ContainerInfo.Builder c = CLDBProto.ContainerInfo.newBuilder();
        for (int i = 0; i < ports.length; i++) {
            int port = ports[(moved + i) % ports.length];
            Common.Server s = Common.Server.newBuilder().setServerId(port).addIps(
                Common.IPAddress.newBuilder().setHost(0x7f000001).setPort(port).build()).build();
            if (i == 0) {
                c.setMServer(s);
            } else {
                c.addAServers(s);
            }
        }
        return c.build();
    }
}
