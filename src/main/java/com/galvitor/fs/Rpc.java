/*
 * Java side of a native RPC server: up to four server instances, each chosen by serverIdx, are set
 * up through the native layer and tracked in a static array. Each instance keeps a table mapping
 * program ids to handlers and starts a daemon listener thread. That thread blocks for incoming
 * requests, looks up the target program in its own instance's table and hands the call to a thread
 * pool. Handlers answer through the static reply, reject and ticket helpers, which unwrap the
 * binding and context handles carried in the call context. Exporting a program before its server
 * index is initialized is silently skipped.
 */
package com.galvitor.fs;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.galvitor.baseutils.threadpool.TimeStampedRunnableTask;
import com.galvitor.fs.jni.RpcNative;
import com.galvitor.fs.proto.Security;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Rpc extends RpcNative
{
    private static final Logger LOG = LoggerFactory.getLogger(Rpc.class);

    private static int MAX_RPC_THREADS_PER_INSTANCE = 4;

    /**
     * Indexed by serverIdx; a slot stays null until initializeRpcServer succeeds for that index.
     */
    private static RpcInstance rpcInstanceHolder[];

    private static class RpcInstance
    {
        private int myServerIdx;
        private RpcExport[] programTable;
        private int port;

        public RpcInstance(int serverIdx, int port, RpcExport rpcPrograms[], ThreadPoolFinder poolFinder)
        {
            myServerIdx = serverIdx;
            this.port = port;

            if (rpcPrograms != null) {
                // Four spare slots are left for programs exported later; entries fill from index 0
                // without gaps, which findProgram relies on.
                programTable = new RpcExport[rpcPrograms.length + 4 ];
                for (int i = 0; i < rpcPrograms.length; i++) {
                    programTable[i] = new RpcExport(rpcPrograms[i].getProgramId(), rpcPrograms[i].getProgram());
                }
            } else {
                programTable = new RpcExport[4];
            }
            RpcListenerThread t = new RpcListenerThread(serverIdx);
            // Daemon, so the never-ending listener does not keep the JVM alive.
            t.setDaemon(true);

            if (poolFinder == null) {
                // Without a finder, every request to this server goes to one cached pool.
                t.setThreadPool(Executors.newCachedThreadPool());
            } else {
                t.setThreadPoolFinder(poolFinder);
            }

            t.start();
        }

        int getPort()
        {
            return this.port;
        }

        synchronized RpcProgram findProgram(int programId)
        {
            for (RpcExport p : programTable) {
                // Slots fill contiguously, so the first empty slot ends the search.
                if (p == null) {
                    return null;
                }
                if (p.programId == programId) {
                    return p.program;
                }
            }
            return null;
        }

        synchronized void exportProgram(int programId, RpcProgram program)
            throws Exception
        {
            // When every slot is taken the table grows by four more.
            if (programTable[programTable.length - 1] != null) {
                programTable = Arrays.copyOf(programTable, programTable.length + 4);
            }
            // Puts the program in the first empty slot; with a full table of four, the copy grows
            // it to eight and the program lands in slot 4. Duplicate ids are not checked, and
            // lookups return the earliest match.
            for (int i = 0; i < programTable.length; i++) {
                if (programTable[i] == null) {
                    programTable[i] = new RpcExport(programId, program);
                    break;
                }
            }

            // Also registers the id with the native layer for this server index.
            registerProgramId(programId, myServerIdx);
        }
    }

    // Asynchronous task executor
    static class RpcExecutor implements TimeStampedRunnableTask
    {
        private RpcProgram prog;
        private RpcCallContext ctx;
        private byte [] req;

        RpcExecutor(RpcProgram p,
                    RpcCallContext c,
                    byte [] r)
        {
            prog = p;
            ctx = c;
            req = r;
            // Arrival is stamped when the listener queues the task, before it waits in the pool,
            // and arrTime exposes that stamp.
            ctx.arrTime = System.currentTimeMillis();
        }

        public long arrTime()
        {
            return ctx.arrTime;
        }

        public void run()
        {
            prog.requestArrived(ctx, req);
        }
    }

    // RPC listener thread
    static class RpcListenerThread extends Thread
    {
        private int myServerIdx;
        private ThreadPoolFinder threadPoolFinder;
        private ExecutorService defaultThreadPool = null;
        
        public RpcListenerThread(int serverIdx)
        {
            myServerIdx = serverIdx;
        }

        public void setThreadPool(ExecutorService threadPool)
        {
            defaultThreadPool = threadPool;
        }

        public void setThreadPoolFinder(ThreadPoolFinder threadPoolFinder)
        {
            this.threadPoolFinder = threadPoolFinder;
        }

        public void run()
        {
            for (;;) {
                try {
                    // A fresh context is made per request, since the previous one now belongs to a
                    // queued executor.
                    RpcCallContext rpcContext = new RpcCallContext();

                    byte [] req = Rpc.waitForRequest(rpcContext, myServerIdx);
                    // Look the program up in this server's own table, not in server 0's.
                    RpcProgram rpcProgram = Rpc.findProgram(rpcContext.programId, myServerIdx);

                    // Silently drop the request if rpcProgram is undefined
                    if (rpcProgram != null) {
                        // When a finder is set, it picks a pool for each call from the call
                        // context; otherwise the default pool set at construction is used.
                        ExecutorService pool = threadPoolFinder != null ?
                                threadPoolFinder.getThreadPool(rpcContext) : defaultThreadPool;
                        pool.execute(new RpcExecutor(rpcProgram, rpcContext, req));
                    }
                } catch (Exception e) {
                    // Ordinary exceptions are printed and the loop keeps listening; any Error,
                    // including running out of memory, ends the process with status 1.
                    e.printStackTrace();
                } catch (OutOfMemoryError oom) {
                  oom.printStackTrace();
                  System.exit(1);
                } catch (Throwable t) {
                  t.printStackTrace();
                  System.exit(1);
                }
            }
        }
    }

    static {
        // The native library is loaded before any native method of the class can be called.
        ShimLoader.load();
        rpcInstanceHolder = new RpcInstance[MAX_RPC_THREADS_PER_INSTANCE];
    }

    public static int initialize(int port,
                                 int numThreads,
                                 String clusterName) 
        throws Exception
    {
        return initialize(port, numThreads, clusterName, null, null);
    }

    public static int initialize(int listenPort, int numThreads,
                                 String clusterName,
                                 RpcExport rpcPrograms[],
                                 ThreadPoolFinder poolFinder)
        throws Exception
    {
        return initializeRpcServer(
            listenPort, numThreads, clusterName, rpcPrograms, poolFinder, 0);
    }

    public static int initializeRpcServer(
        int listenPort, int numThreads,
        String clusterName,
        RpcExport rpcPrograms[],
        ThreadPoolFinder poolFinder, int serverIdx)
        throws Exception
    {
        // Indices from four up return -1 without touching the native layer.
        if (serverIdx >= MAX_RPC_THREADS_PER_INSTANCE) {
            return -1;
        }

        // return port for the server instance if already initialized
        if (rpcInstanceHolder[serverIdx] != null) {
            return rpcInstanceHolder[serverIdx].getPort();
        }

        int port;
        if (rpcPrograms != null) {
            // Only the ids go to the native layer; the handler objects stay in the Java table.
            int[] programIds = new int[rpcPrograms.length];
            for (int i = 0; i < rpcPrograms.length; i++) {
                programIds[i] = rpcPrograms[i].getProgramId();
            }
            port = initAndExportServer(serverIdx, listenPort, clusterName, programIds);
        } else {
            port = initAndExportServer(serverIdx, listenPort, clusterName, null);
        }

        // A negative port is passed on with no instance recorded, so a later call for this index
        // can try again.
        if (port < 0) {
            return port;
        }

        // The instance, and with it the listener thread, is created only after the native server
        // is set up.
        RpcInstance ri = new RpcInstance(serverIdx, port, rpcPrograms, poolFinder);
        rpcInstanceHolder[serverIdx] = ri;
        return port;
    }

    static RpcProgram findProgram(int programId)
    {
        return findProgram(programId, 0);
    }

    static RpcProgram findProgram(int programId, int serverIdx)
    {
        RpcInstance ri = rpcInstanceHolder[serverIdx];

        // Null when that server was never initialized.
        if (ri == null) {
            return null;
        }
        return ri.findProgram(programId);
    }

    public static byte [] sendRequest(long binding,  // binding object from client
                                      int programId, // program
                                      int procedureId, // procedure
                                      MessageLite request) // payload
        throws Exception
    {
        // Serializes the protobuf message and delegates to the native byte-array overload.
        byte [] serializedReq = request.toByteArray();
        return sendRequest(binding, programId, procedureId, serializedReq);
    }

    public static void exportProgram(int programId, RpcProgram program)
    throws Exception
    {
        exportProgram(programId, program, 0);
    }

    public static void exportProgram(int programId, RpcProgram program, int serverIdx)
        throws Exception
    {
        RpcInstance ri = rpcInstanceHolder[serverIdx];

        // Exporting to an uninitialized server does nothing.
        if (ri == null) {
            return;
        }
        ri.exportProgram(programId, program);
    }

    public static void sendReply(RpcCallContext c, MessageLite reply)
        throws Exception
    {
        byte [] serReply = reply.toByteArray();
        sendReply(c.binding, c.context, serReply);
    }

    public static void rejectCall(RpcCallContext c)
        throws Exception
    {
        rejectCall(c.binding, c.context);
    }

    public static void closeBinding(RpcCallContext c)
        throws Exception
    {
        closeBinding(c.binding);
    }

    public static Security.Ticket getAuthenticatedTicket(RpcCallContext c)
    {
        // Returns null when the binding carries no ticket or when its bytes do not parse as a
        // Ticket message.
        byte [] ticket = getTicketFromContext(c.binding);
        if (ticket == null) {
            return null;
        }
        try {
            return Security.Ticket.parseFrom(ticket);
        } catch (InvalidProtocolBufferException ibe) {
            ibe.printStackTrace();
            return null;
        }
    }
}
