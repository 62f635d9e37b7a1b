package com.galvitor.utils;

import com.galvitor.org.apache.hadoop.hbase.util.Bytes;

import java.nio.ByteBuffer;

public class JsonUtils {
    static public String toJsonValue(String in)
    {
        // Null becomes the bare JSON literal null; other text is wrapped in quotes without
        // escaping embedded quotes or backslashes.
        return in == null ? "null" : "\"" + in + '"';
    }

    static public String toJsonValue(ByteBuffer in)
    {
        return in == null ? "null" : "\"" + Bytes.toStringBinary2(in) + '"';
    }

    static public String toJsonValue(Object in)
    {
        return in == null ? "null" : "\"" + in + '"';
    }
}
