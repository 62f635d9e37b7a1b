package com.galvitor.standin;

import com.galvitor.fs.RpcCallContext;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the RPC layer of the native client library (the natives of jni.RpcNative that Rpc
 * calls), inside this process. A server instance (index 0-3) holds its port open and has a queue
 * that its listener takes requests from (waitForRequest); a client binding names a server by ip and
 * port, and sendRequest waits for the reply its program gives with sendReply. A rejected call, or
 * a program the server does not export, throws an IOException; no server there, no reply in time,
 * or a binding the server closes, gives null. Calls to a port no server instance holds go to the
 * stand-in CLDB (CldbStandIn).
 */
public final class RpcNativeStandIn
{
    /** Seconds a request waits for its reply, as a binding times out by default. */
    private static final int TIMEOUT_SEC = 30;

    private static final class Server
    {
        ServerSocket socket;
        Set<Integer> programs = ConcurrentHashMap.newKeySet();
        BlockingQueue<Call> queue = new LinkedBlockingQueue<Call>();
    }

    private static final class Binding
    {
        int[] ips;
        int port;
        String clusterName;
        byte[] ticket;
    }

    private static final class Call
    {
        long handle;
        long binding;
        int programId;
        int procedureId;
        byte[] request;
        CompletableFuture<byte[]> reply = new CompletableFuture<byte[]>();
    }

    private static final Server[] servers = new Server[4];
    private static final Map<Long, Binding> bindings = new ConcurrentHashMap<Long, Binding>();
    private static final Map<Long, Call> calls = new ConcurrentHashMap<Long, Call>();
    private static final Map<String, byte[]> tickets = new ConcurrentHashMap<String, byte[]>();
    private static final AtomicLong handles = new AtomicLong();

    private RpcNativeStandIn()
    {
    }

    /** For the security stand-in: the ticket that bindings to a cluster carry from now on. */
    public static void setTicket(String clusterName, byte[] ticket)
    {
        tickets.put(clusterName, ticket);
    }

    /** Rpc passes the server index as moduleId. Returns the port, or -98 (EADDRINUSE). */
    public static synchronized int initAndExportServer(int moduleId, int port, String clusterName, int[] programIds)
    {
        if (servers[moduleId] == null) {
            Server s = new Server();
            try {
                s.socket = new ServerSocket(port);
            } catch (IOException e) {
                return -98;
            }
            servers[moduleId] = s;
        }
        if (programIds != null) {
            for (int p : programIds) {
                servers[moduleId].programs.add(p);
            }
        }
        return servers[moduleId].socket.getLocalPort();
    }

    /** Rpc passes the server index as version. */
    public static void registerProgramId(int programId, int version)
    {
        servers[version].programs.add(programId);
    }

    public static long createBindingForIps2(int[] ipAddresses, int port, String clusterName, int programId, int option)
    {
        Binding b = new Binding();
        b.ips = ipAddresses.clone();
        b.port = port;
        b.clusterName = clusterName;
        b.ticket = clusterName == null ? null : tickets.get(clusterName);
        long h = handles.incrementAndGet();
        bindings.put(h, b);
        return h;
    }

    public static long createBindingForIpsWithSrcPort2(int[] ipAddresses, int port, int srcPort, String clusterName, int programId, int option)
    {
        return createBindingForIps2(ipAddresses, port, clusterName, programId, option);
    }

    public static byte[] sendRequest(long binding, int programId, int procedureId, byte[] request)
        throws Exception
    {
        Binding b = bindings.get(binding);
        Server s = b == null ? null : serverAt(b);
        if (s == null) {
            return b == null ? null : CldbStandIn.answer(b.clusterName, b.ips, b.port, programId, procedureId, request);
        }
        if (!s.programs.contains(programId)) {
            throw new IOException("program " + programId + " is not exported at port " + b.port);
        }
        Call c = new Call();
        c.handle = handles.incrementAndGet();
        c.binding = binding;
        c.programId = programId;
        c.procedureId = procedureId;
        c.request = request;
        calls.put(c.handle, c);
        s.queue.put(c);
        try {
            return c.reply.get(TIMEOUT_SEC, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            return null;
        } catch (ExecutionException e) {
            throw (IOException) e.getCause();
        } finally {
            calls.remove(c.handle);
        }
    }

    /** Rpc passes the server index as programId. Blocks until a request comes for that server. */
    public static byte[] waitForRequest(RpcCallContext context, int programId)
        throws InterruptedException
    {
        Call c = servers[programId].queue.take();
        context.context = c.handle;
        context.binding = c.binding;
        context.programId = c.programId;
        context.procedureId = c.procedureId;
        context.serverIdx = programId;
        context.isLocal = true;
        return c.request;
    }

    /** Rpc passes the call's binding as context and its handle as callHandle. */
    public static void sendReply(long context, long callHandle, byte[] reply)
    {
        Call c = calls.get(callHandle);
        if (c != null) {
            c.reply.complete(reply);
        }
    }

    public static void rejectCall(long context, long callHandle)
    {
        Call c = calls.get(callHandle);
        if (c != null) {
            c.reply.completeExceptionally(new IOException(
                "call rejected: program " + c.programId + " procedure " + c.procedureId));
        }
    }

    /** Rpc passes the call's binding as context. */
    public static byte[] getTicketFromContext(long context)
    {
        Binding b = bindings.get(context);
        return b == null ? null : b.ticket;
    }

    /** The calls of the binding still waiting for their reply get none (null). */
    public static void closeBinding(long binding)
    {
        bindings.remove(binding);
        for (Call c : calls.values()) {
            if (c.binding == binding) {
                c.reply.complete(null);
            }
        }
    }

    /** The ports of the server instances started, by index. */
    static synchronized int[] serverPorts()
    {
        return Arrays.stream(servers).filter(s -> s != null).mapToInt(s -> s.socket.getLocalPort()).toArray();
    }

    /** Whether ip (IPv4 as an int) is an address of this machine. */
    static boolean isLocal(int ip)
        throws IOException
    {
        InetAddress a = InetAddress.getByAddress(new byte[] {
            (byte) (ip >>> 24), (byte) (ip >>> 16), (byte) (ip >>> 8), (byte) ip});
        return a.isLoopbackAddress() || NetworkInterface.getByInetAddress(a) != null;
    }

    /** The server listening on the binding's port, when one of its ips is an address of this machine. */
    private static Server serverAt(Binding b)
        throws IOException
    {
        for (int ip : b.ips) {
            if (isLocal(ip)) {
                synchronized (RpcNativeStandIn.class) {
                    for (Server s : servers) {
                        if (s != null && s.socket.getLocalPort() == b.port) {
                            return s;
                        }
                    }
                }
            }
        }
        return null;
    }
}
