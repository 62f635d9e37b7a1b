/*
 * Checks JsonUtils.toJsonValue for strings, byte buffers and other objects. Each value becomes a
 * quoted JSON string with escapes, and null gives the bare word null.
 */
package com.galvitor.utils;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class JsonUtilsTest {
    @Test
    public void toJsonValue() {
        assertEquals("\"abc\"", JsonUtils.toJsonValue("abc"));
        assertEquals("\"say \\\"hi\\\" \\\\ bye\\n\"", JsonUtils.toJsonValue("say \"hi\" \\ bye\n"));
        assertEquals("null", JsonUtils.toJsonValue((String) null));
        ByteBuffer buf = ByteBuffer.wrap(new byte[] {'x', 'a', 0, (byte) 0xff, '\\', '"', '~'});
        // Starting at position 1 skips x. Bytes 0, 0xff and the backslash become \xNN escapes
        // whose own backslash is escaped, the quote gets a JSON escape, and ~ stays as it is.
        buf.position(1);
        assertEquals("\"a\\\\x00\\\\xFF\\\\x5C\\\"~\"", JsonUtils.toJsonValue(buf));
        // Converting the buffer leaves its position unchanged.
        assertEquals(1, buf.position());
        assertEquals("null", JsonUtils.toJsonValue((ByteBuffer) null));
        // Other objects are quoted in their string form: 42 gives "42" and the list's quotes are
        // escaped.
        assertEquals("\"42\"", JsonUtils.toJsonValue((Object) 42));
        assertEquals("\"[\\\"a\\\"]\"", JsonUtils.toJsonValue((Object) java.util.Arrays.asList("\"a\"")));
        assertEquals("null", JsonUtils.toJsonValue((Object) null));
    }
}
