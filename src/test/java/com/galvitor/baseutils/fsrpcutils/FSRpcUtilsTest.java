/*
 * Tests FSRpcUtils, which sends a request either to the server that holds a container or to a
 * given server, against Rpc server instances started in this JVM. Each request names the status
 * that PROGRAM echoes back, so the value that SendRequestToCid or SendRequestToServer returns
 * shows whether the reply's status was passed through or the call failed on its own. The static
 * deadServer field lets one test make the master hang up, then checks that the cached master is
 * replaced.
 */
package com.galvitor.baseutils.fsrpcutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvitor.fs.ClusterConf;
import com.galvitor.fs.Rpc;
import com.galvitor.fs.RpcProgram;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Error.ExtendedError;
import com.galvitor.fs.proto.Security.CredentialsMsg;
import com.galvitor.fs.proto.Security.ServerKeyType;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Container 2049 of first.cluster (mapr-home) lives on the Rpc server instances of this JVM: 2 and 3
 * started here, 0 and 1 when RpcTest ran first; all of them export PROG.
 */
public class FSRpcUtilsTest
{
    /**
     * PROG is the program number every instance exports; CID is the container the class comment
     * places on them.
     */
    private static final int PROG = 4242, CID = 2049;
    /** The server instance that hangs up instead of answering, or -1. */
    private static volatile int deadServer = -1;
    /**
     * The listening port of instance 2, used to address that instance directly.
     */
    private static int port;

    /**
     * Procedure 1 answers with the status the request names (ehost) and, in emsg, the instance
     * that answered and whether a ticket came; procedure 2 is refused.
     */
    static final RpcProgram PROGRAM = (c, request) -> {
        try {
            if (c.serverIdx == deadServer) {
                Rpc.closeBinding(c);
            } else if (c.procedureId == 2) {
                Rpc.rejectCall(c);
            } else {
                Rpc.sendReply(c, ExtendedError.newBuilder().setEhost(ExtendedError.parseFrom(request).getEhost())
                    .setEmsg(c.serverIdx + "/" + (Rpc.getAuthenticatedTicket(c) != null)).build());
            }
        } catch (Exception e) {
            // Wraps checked exceptions from parsing or replying, so they leave the lambda
            // unchecked.
            throw new RuntimeException(e);
        }
    };

    static class Reply implements GetMsgStatus
    {
        ExtendedError msg;

        public void init(byte[] data) throws Exception
        {
            msg = ExtendedError.parseFrom(data);
        }

        public int GetStatus()
        {
            // The ehost that the server echoed; FSRpcUtils returns it as the status of a call that
            // got a reply.
            return msg.getEhost();
        }
    }

    @BeforeClass
    public static void start() throws Exception
    {
        System.setProperty("mapr.home.dir", new File(FSRpcUtilsTest.class.getResource("/mapr-home").toURI()).getPath());
        // The last argument is the instance number; only instance 2's port is kept.
        port = Rpc.initializeRpcServer(0, 2, "first.cluster", null, null, 2);
        Rpc.initializeRpcServer(0, 2, "first.cluster", null, null, 3);
        // Instances 0 and 1 are exported too, in case an earlier test class started them.
        for (int i = 0; i < 4; i++) {
            Rpc.exportProgram(PROG, PROGRAM, i);
        }
        new ClusterConf();
    }

    private static FSRpcUtils utils(String cluster, int maxRetry)
    {
        return new FSRpcUtils(cluster, CredentialsMsg.getDefaultInstance(), maxRetry, ServerKeyType.ServerKey, 0);
    }

    private static ExtendedError status(int status)
    {
        return ExtendedError.newBuilder().setEhost(status).build();
    }

    @Test
    public void containerRequestsGoToItsMasterOrAReplica() throws Exception
    {
        FSRpcUtils u = utils("first.cluster", 0);
        Reply r = new Reply();
        // No master is known until the first request to the container looks one up and caches it.
        assertFalse(u.CHasMServer(CID));
        assertEquals(0, u.SendRequestToCid(CID, true, PROG, 1, status(0), r));
        assertTrue(u.CHasMServer(CID));
        String master = r.msg.getEmsg();
        // With false, the request goes to a replica, which is a different instance from the
        // master.
        assertEquals(0, u.SendRequestToCid(CID, false, PROG, 1, status(0), r));
        assertNotEquals(master, r.msg.getEmsg());
        // A nonzero reply status is returned as it is.
        assertEquals(11, u.SendRequestToCid(CID, true, PROG, 1, status(11), r));
        assertEquals(13, u.SendRequestToCid(CID, true, PROG, 1, status(13), r));
        // An unknown container gives 2 and leaves no master cached.
        assertEquals(2, u.SendRequestToCid(7, true, PROG, 1, status(0), r));
        assertFalse(u.CHasMServer(7));
    }

    @Test
    public void aLookupOrSendThatThrowsLeavesTheCidUnlocked() throws Exception
    {
        FSRpcUtils u = new FSRpcUtils("first.cluster", null, 0, ServerKeyType.ServerKey, 0);
        try {
            // Null credentials make the send throw NullPointerException; the container's entry
            // must still have its write lock released.
            u.SendRequestToCid(CID, true, PROG, 1, status(0), new Reply());
            fail();
        } catch (NullPointerException e) {
        }
        assertFalse(u.cidHash.get(CID).rwLock.isWriteLocked());
        u = utils("first.cluster", 0);
        try {
            // Here the exception comes from reading the reply status; no read lock may stay held
            // afterwards.
            u.SendRequestToCid(CID, true, PROG, 1, status(0), new Reply() {
                public int GetStatus()
                {
                    throw new IllegalStateException();
                }
            });
            fail();
        } catch (IllegalStateException e) {
        }
        assertEquals(0, u.cidHash.get(CID).rwLock.getReadLockCount());
    }

    @Test
    public void serverRequestGivesTheReplyStatus() throws Exception
    {
        // Addresses instance 2 directly by its port, bypassing any container lookup.
        Common.Server s = Common.Server.newBuilder().setServerId(port)
            .addIps(Common.IPAddress.newBuilder().setHost(0x7f000001).setPort(port).build()).build();
        Reply r = new Reply();
        assertEquals(5, utils("first.cluster", 0).SendRequestToServer(s, PROG, 1, status(5), r));
        assertEquals("2/false", r.msg.getEmsg());
        // The server refuses procedure 2, and the call reports that as 9.
        assertEquals(9, utils("first.cluster", 0).SendRequestToServer(s, PROG, 2, status(0), r));
        // Only multi.cluster's requests carry a ticket, as the true after the slash shows.
        assertEquals(0, utils("multi.cluster", 0).SendRequestToServer(s, PROG, 1, status(0), r));
        assertEquals("2/true", r.msg.getEmsg());
    }

    @Test
    public void masterThatDoesNotAnswerIsReportedAndReplaced() throws Exception
    {
        Reply r = new Reply();
        FSRpcUtils u = utils("first.cluster", 1);
        assertEquals(0, u.SendRequestToCid(CID, true, PROG, 1, status(0), r));
        String master = r.msg.getEmsg();
        // The number before the slash in emsg is the master's instance; from here on, that
        // instance closes the binding instead of replying.
        deadServer = Integer.parseInt(master.split("/")[0]);
        try {
            // A fresh FSRpcUtils with no retries looks up the same master and gets 11 when it
            // hangs up.
            assertEquals(11, utils("first.cluster", 0).SendRequestToCid(CID, true, PROG, 1, status(0), r));
            // With one retry allowed, u's cached master fails, is replaced, and the retry reaches
            // another instance.
            assertEquals(0, u.SendRequestToCid(CID, true, PROG, 1, status(0), r));
            assertNotEquals(master, r.msg.getEmsg());
        } finally {
            // Reset so that other tests, which share the static PROGRAM, get answers again.
            deadServer = -1;
        }
    }
}
