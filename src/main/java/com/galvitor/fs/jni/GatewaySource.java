package com.galvitor.fs.jni;

/**
 * Where the gateways were looked up: source holds a Dbserver.GatewayLookupSource number, 0 when
 * none was tried.
 */
public class GatewaySource {
    /**
     * Stays 0, the int default, until a lookup writes a source number.
     */
    public int source;
}
