package com.galvitor.fs;

/**
 * One entry of a server instance's program table: a program id and the program that serves it.
 */
public class RpcExport
{
    /**
     * Package-private and not final, so code in this package can change them after construction.
     */
    int programId;
    RpcProgram program;

    public RpcExport(int programId, RpcProgram program)
    {
        this.programId = programId;
        this.program = program;
    }

    public int getProgramId()
    {
        return programId;
    }

    public RpcProgram getProgram()
    {
        return program;
    }
}
