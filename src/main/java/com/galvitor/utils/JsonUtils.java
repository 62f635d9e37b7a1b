package com.galvitor.utils;

import com.galvitor.baseutils.audit.AuditJsonFormatter;
import com.galvitor.org.apache.hadoop.hbase.util.Bytes;

import java.nio.ByteBuffer;

public class JsonUtils {
    static public String toJsonValue(String in)
    {
        // Null becomes the bare JSON literal null; other text is wrapped in quotes, with embedded
        // quotes, backslashes and control characters escaped.
        return in == null ? "null" : quote(in);
    }

    static public String toJsonValue(ByteBuffer in)
    {
        return in == null ? "null" : quote(Bytes.toStringBinary2(in));
    }

    static public String toJsonValue(Object in)
    {
        return in == null ? "null" : quote(String.valueOf(in));
    }

    static private String quote(String in)
    {
        StringBuilder sb = new StringBuilder("\"");
        AuditJsonFormatter.appendJsonEscaped(sb, in);
        return sb.append('"').toString();
    }
}
