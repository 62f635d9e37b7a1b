package com.galvitor.fs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.galvitor.fs.proto.Common;
import java.io.IOException;
import org.junit.Test;

public class FidsTest {
    @Test
    public void validateFid() throws Exception {
        String fid = Fids.fidToString(Common.FidMsg.parseFrom(
            Common.FidMsg.newBuilder().setCid(2049).setCinum(32).setUniq(262).build().toByteArray()));
        assertEquals("2049.32.262", fid);
        Fids.validateFid(fid);
        for (String bad : new String[]{"2049.32", "2049.32.x", "2049..262", "/a/b", null}) {
            try {
                Fids.validateFid(bad);
                fail(bad);
            } catch (IOException expected) {
            }
        }
    }
}
