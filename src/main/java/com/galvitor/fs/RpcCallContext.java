/*
 * Mutable per-call record read by the RPC layer and handlers; binding and context are the native
 * handles passed back to reply, reject or close a call.
 */
package com.galvitor.fs;

public final class RpcCallContext
{
    public long binding;
    public long context;
    public long peerIpPort;
    public long arrTime; // timestamp when call arrives
    public int programId;
    public int procedureId;
    public int bindingEpoch;
    public boolean allowsImpersonation;
    public boolean isCrossClusterCall;
    public byte[] credsArray;
    public boolean isLocal;
    public long seqNum;
    public int serverIdx;
}
