package com.galvitor.fs;

/**
 * A program exported on an Rpc server instance. Each request runs on a pool thread and is
 * answered with Rpc.sendReply or refused with Rpc.rejectCall.
 */
public interface RpcProgram
{
    /**
     * Calls run on pool threads, so one program may see several requests at once.
     */
    void requestArrived(RpcCallContext context, byte [] request);
}
