/*
 * Declares static native RPC entry points for two roles. On the client side, the createBinding
 * methods build a long binding handle from an address, a port, a cluster name and a program id,
 * and sendRequest uses that handle. On the server side, the code initialises a module, registers
 * or exports program ids, blocks in waitForRequest, and answers each call with sendReply or
 * rejectCall. The binding handles are what getIpPortFromBinding, doNotTimeout,
 * setAllowImpersonation, sendRequest and closeBinding take.
 */
package com.galvitor.fs.jni;

import com.galvitor.fs.RpcCallContext;

public abstract class RpcNative {

	/**
	 * Addresses are passed as int values rather than strings. The Ips variants accept several
	 * addresses for one binding, and the variants with the 2 suffix add an option argument.
	 */
	public static native long createBindingFor(int ipAddress, int port, String clusterName, int programId);

	public static native long createBindingOnServerFor(int ipAddress, int port, String clusterName, int programId, int option);

	public static native long createBindingForIps(int[] ipAddresses, int port, String clusterName, int programId);

	public static native long createBindingForIpsWithSrcPort(int[] ipAddresses, int port, int srcPort, String clusterName, int programId);

	public static native long createBindingFor2(int ipAddress, int port, String clusterName, int programId, int option);

	public static native long createBindingForIps2(int[] ipAddresses, int port, String clusterName, int programId, int option);

	public static native long createBindingForIpsWithSrcPort2(int[] ipAddresses, int port, int srcPort, String clusterName, int programId, int option);

	public static native long getIpPortFromBinding(long binding);

	public static native void doNotTimeout(long binding);

	public static native void setAllowImpersonation(long binding);

	protected static final native int init(int moduleId, String clusterName);

	protected static final native int initServer(int moduleId, int port, String clusterName);

	protected static final native int initAndExport(int moduleId, String clusterName, int[] programIds);

	protected static final native int initAndExportServer(int moduleId, int port, String clusterName, int[] programIds);

	protected static final native byte[] sendRequest(long binding, int programId, int procedureId, byte[] request);

	/**
	 * Replies are routed by the context and call handle pair, not by a binding.
	 */
	protected static native void sendReply(long context, long callHandle, byte[] reply);

	protected static native void rejectCall(long context, long callHandle);

	protected static native void registerProgramId(int programId, int version);

	protected static native byte[] waitForRequest(RpcCallContext context, int programId);

	protected static native byte[] getTicketFromContext(long context);

	protected static native void closeBinding(long binding);
}
