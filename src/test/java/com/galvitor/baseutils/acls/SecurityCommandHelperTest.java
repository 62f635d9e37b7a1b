/*
 * Tests the conversion between separated action names and permission bit masks for cluster and
 * volume objects, in both directions, and the error raised for a name that the object type does
 * not know.
 */
package com.galvitor.baseutils.acls;

import static com.galvitor.fs.cldb.proto.CLDBProto.SecureObjectType.OBJECT_TYPE_CLUSTER;
import static com.galvitor.fs.cldb.proto.CLDBProto.SecureObjectType.OBJECT_TYPE_VOLUME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class SecurityCommandHelperTest {
    @Test
    public void namesToMaskAndBack() throws Exception {
        // Names match regardless of case, and the separator is a regex, so spaces around the comma
        // are dropped; bit 0 (login) is set too, though it was not named.
        int mask = SecurityCommandHelper.convertActionsToMask("CV, a", "\\s*,\\s*", OBJECT_TYPE_CLUSTER);
        assertEquals((1 << 0) | (1 << 5) | (1 << 6), mask);
        // Short names come out in bit order, lowest first; with false, the long descriptions come
        // out instead.
        assertEquals(Arrays.asList("login", "cv", "a"),
            SecurityCommandHelper.formatActionMask(mask, OBJECT_TYPE_CLUSTER, true));
        assertEquals(Arrays.asList("Login access", "Create volumes", "Administrator"),
            SecurityCommandHelper.formatActionMask(mask, OBJECT_TYPE_CLUSTER, false));

        mask = SecurityCommandHelper.convertActionsToMask("a:fc", ":", OBJECT_TYPE_VOLUME);
        // Naming only a and fc on a volume gives six actions, so a brings in dump, restore, m and
        // d.
        assertEquals(Arrays.asList("dump", "restore", "m", "a", "d", "fc"),
            SecurityCommandHelper.formatActionMask(mask, OBJECT_TYPE_VOLUME, true));
        // bits without a name are skipped
        assertEquals(Arrays.asList("Delete the volume"),
            SecurityCommandHelper.formatActionMask((1 << 12) | (1 << 31) | 1, OBJECT_TYPE_VOLUME, false));
    }

    @Test
    public void unknownNamesRefused() {
        try {
            // dump is a volume action but not a cluster one, so the cluster call refuses it.
            SecurityCommandHelper.convertActionsToMask("login,dump", ",", OBJECT_TYPE_CLUSTER);
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("unknown action: 'dump': valid cluster actions"));
        }
        try {
            // The empty name between the two commas is not skipped; it is refused and quoted as
            // ''.
            SecurityCommandHelper.convertActionsToMask("dump,,m", ",", OBJECT_TYPE_VOLUME);
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("unknown action: '': valid volume actions"));
        }
    }
}
