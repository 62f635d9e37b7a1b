package com.galvitor.fs.jni;

/**
 * One gateway address, as the native getGatewayIps returns them.
 */
public class IPPort {
}
