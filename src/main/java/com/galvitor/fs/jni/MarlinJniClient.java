package com.galvitor.fs.jni;

/**
 * Base of the native stream clients (MarlinJniAdmin, MarlinJniListener).
 */
public abstract class MarlinJniClient {
}
