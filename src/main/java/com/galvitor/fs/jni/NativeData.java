package com.galvitor.fs.jni;

/**
 * Data that native stream code passes to MarlinJniListener's natives and callbacks.
 */
public class NativeData {
}
