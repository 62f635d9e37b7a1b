/*
 * Tests how an audit record becomes newline-terminated JSON lines, with fields in a fixed order:
 * timestamp, resource and operation, then the user, client ip, key values and status. Null input
 * or a record without an operation produces no output.
 */
package com.galvitor.baseutils.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class AuditJsonFormatterTest {
    /**
     * The start shared by every expected line: the timestamp wrapped in a $date object, and the
     * double quote in the resource escaped.
     */
    private static final String HEAD = "{\"timestamp\":{\"$date\":\"2024-01-02T03:04:05.000Z\"},"
        + "\"resource\":\"/v/a\\\"b\",\"operation\":\"SETATTR\",";

    private static AuditRecord record() {
        AuditRecord r = new AuditRecord();
        r.setIsoDate("2024-01-02T03:04:05.000Z");
        r.setOp("SETATTR");
        r.setUsername("alice");
        r.setUid(1000);
        r.setGid(2000);
        r.setClientIp("127.0.0.1");
        r.setResource("/v/a\"b");
        r.setStatus(0);
        return r;
    }

    @Test
    public void oneKeyValuePerLine() {
        AuditRecord r = record();
        // Without setKeyValuesSR, each key value gets its own full line, repeating every other
        // field.
        r.setKeyValues(Arrays.asList(new KeyValue("mode", "755"), new KeyValue("owner", "bob")));
        assertEquals(HEAD + "\"username\":\"alice\",\"clientip\":\"127.0.0.1\",\"mode\":\"755\",\"status\":0}\n"
            + HEAD + "\"username\":\"alice\",\"clientip\":\"127.0.0.1\",\"owner\":\"bob\",\"status\":0}\n",
            AuditJsonFormatter.getInstance().formatAuditRecord(r));
    }

    @Test
    public void severalKeyValuesInOneObject() {
        AuditRecord r = record();
        // With setKeyValuesSR(true), all pairs go into one properties object on a single line, and
        // the pair with a null value is left out.
        r.setKeyValues(Arrays.asList(new KeyValue("mode", "755"), new KeyValue("skip", null),
            new KeyValue("owner", "bob")));
        r.setKeyValuesSR(true);
        r.setStatus(13);
        assertEquals(HEAD + "\"username\":\"alice\",\"clientip\":\"127.0.0.1\","
            + "\"properties\":{\"mode\":\"755\",\"owner\":\"bob\"},\"status\":13}\n",
            AuditJsonFormatter.getInstance().formatAuditRecord(r));
    }

    @Test
    public void targetUserAndUidWithoutUsername() {
        AuditRecord r = record();
        // With no username, the numeric uid is written in its place, followed by the target uid
        // and gid; the newline in the value is escaped as \n.
        r.setUsername(null);
        r.setTargetUser(3000, 4000);
        r.setKeyValue(new KeyValue("perm", "r\nw"));
        assertEquals(HEAD + "\"uid\":1000,\"targetUid\":3000,\"targetGid\":4000,"
            + "\"clientip\":\"127.0.0.1\",\"perm\":\"r\\nw\",\"status\":0}\n",
            AuditJsonFormatter.getInstance().formatAuditRecord(r));
    }

    @Test
    public void recordWithoutKeyValues() {
        AuditRecord r = record();
        assertEquals(HEAD + "\"username\":\"alice\",\"clientip\":\"127.0.0.1\",\"status\":0}\n",
            AuditJsonFormatter.getInstance().formatAuditRecord(r));
        // A record without an operation gives null, just as a null record does.
        r.setOp(null);
        assertNull(AuditJsonFormatter.getInstance().formatAuditRecord(r));
        assertNull(AuditJsonFormatter.getInstance().formatAuditRecord(null));
    }
}
