package com.galvitor.org.apache.hadoop.hbase.util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Byte array helpers: UTF-8 conversion and a printable rendering of binary data.
 */
public class Bytes {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] toBytes(String s)
    {
        return s == null ? null : s.getBytes(UTF8);
    }

    public static String toString(byte[] b)
    {
        return b == null ? null : new String(b, UTF8);
    }

    /**
     * Renders the remaining bytes of the buffer, leaving its position alone: printable ASCII
     * as is, every other byte (and the backslash) as \xHH.
     */
    public static String toStringBinary2(ByteBuffer buf)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = buf.position(); i < buf.limit(); i++) {
            // The mask gives 0..255; without it, bytes above 127 read back negative.
            int ch = buf.get(i) & 0xFF;
            // The backslash is escaped too, so a literal "\x" in the data cannot pass for an
            // escape.
            if (ch >= ' ' && ch <= '~' && ch != '\\') {
                sb.append((char) ch);
            } else {
                // For example, a newline byte (10) renders as \x0A.
                sb.append(String.format("\\x%02X", ch));
            }
        }
        return sb.toString();
    }
}
