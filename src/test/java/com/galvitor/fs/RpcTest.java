/*
 * Starts one in-process RPC server exporting program 100 as ECHO, then calls it over 127.0.0.1.
 * call() makes a new binding for each request and returns the echoed text, or null when no reply
 * bytes come. The server started once in startServer is shared by all tests. Programs exported
 * during one test stay exported for the others.
 */
package com.galvitor.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galvitor.fs.proto.Error.ExtendedError;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

public class RpcTest
{
    private static final int LOOPBACK = 0x7f000001;
    private static int port;

    /** Echoes the request's text with the procedure and whether a ticket came; procedure 2 is refused. */
    static final RpcProgram ECHO = new RpcProgram() {
        public void requestArrived(RpcCallContext c, byte[] request)
        {
            try {
                // Returning after rejectCall keeps the handler from also sending a reply.
                if (c.procedureId == 2) {
                    Rpc.rejectCall(c);
                    return;
                }
                // The reply reads "text/procedure/ticket"; with no ticket the last part prints as
                // null, giving "hi/1/null".
                String text = ExtendedError.parseFrom(request).getEmsg() + "/" + c.procedureId
                    + "/" + Rpc.getAuthenticatedTicket(c);
                Rpc.sendReply(c, ExtendedError.newBuilder().setEmsg(text).build());
            } catch (Exception e) {
                // requestArrived cannot throw checked exceptions, so parse and send failures are
                // wrapped.
                throw new RuntimeException(e);
            }
        }
    };

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Port 0 lets the server choose a free port, which initialize returns.
        port = Rpc.initialize(0, 2, "rpc.test", new RpcExport[] {new RpcExport(100, ECHO)}, null);
    }

    private static String call(int port, int program, int procedure) throws Exception
    {
        long binding = Rpc.createBindingForIps2(new int[] {LOOPBACK}, port, "rpc.test", 0, 0);
        byte[] reply = Rpc.sendRequest(binding, program, procedure,
            ExtendedError.newBuilder().setEmsg("hi").build());
        // A null reply becomes null instead of a parse of empty data.
        return reply == null ? null : ExtendedError.parseFrom(reply).getEmsg();
    }

    @Test
    public void serverAnswersProgramsExportedAtStartAndLater() throws Exception
    {
        assertTrue(port > 0);
        assertEquals("hi/1/null", call(port, 100, 1));
        // Exporting after initialize still reaches the running server, as the call on program 200
        // shows.
        Rpc.exportProgram(200, ECHO);
        assertEquals("hi/3/null", call(port, 200, 3));
        for (int program = 201; program <= 204; program++) {
            Rpc.exportProgram(program, ECHO);
        }
        assertEquals("hi/1/null", call(port, 204, 1));
    }

    @Test
    public void rejectedCallAndUnexportedProgramFail()
    {
        // A rejected procedure and a program that was never exported both reach the caller as
        // IOException.
        assertThrows(IOException.class, () -> call(port, 100, 2));
        assertThrows(IOException.class, () -> call(port, 999, 1));
    }

    @Test
    public void secondServerInstanceServesItsOwnProgram() throws Exception
    {
        // A second server, started with instance 1, gets its own port and serves program 300.
        int port1 = Rpc.initializeRpcServer(0, 2, "rpc.test", new RpcExport[] {new RpcExport(300, ECHO)}, null, 1);
        assertNotEquals(port, port1);
        assertEquals("hi/1/null", call(port1, 300, 1));
    }
}
