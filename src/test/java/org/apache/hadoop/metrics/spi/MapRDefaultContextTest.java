/*
 * Checks that Hadoop's metrics ContextFactory, from its loaded configuration, returns a
 * MapRDefaultContext for the name galvitor with an update period of 7.
 */
package org.apache.hadoop.metrics.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.hadoop.metrics.ContextFactory;
import org.apache.hadoop.metrics.MetricsContext;
import org.junit.Test;

public class MapRDefaultContextTest {
    @Test
    public void loadedFromPropertiesWithPeriod() throws Exception {
        MetricsContext ctx = ContextFactory.getFactory().getContext("galvitor");
        assertTrue(ctx instanceof MapRDefaultContext);
        assertEquals(7, ctx.getPeriod());
    }
}
