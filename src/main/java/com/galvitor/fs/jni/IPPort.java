package com.galvitor.fs.jni;

/**
 * A type the natives of MapRClient name; nothing reads its members yet.
 */
public class IPPort {
}
