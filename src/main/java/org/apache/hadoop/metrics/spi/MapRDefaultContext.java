package org.apache.hadoop.metrics.spi;

import org.apache.hadoop.metrics.ContextFactory;

public class MapRDefaultContext
        extends AbstractMetricsContext
{

    protected final static String PERIOD_PROPERTY = "period";

    /**
     * Initialize this context.
     * @param contextName The given name for this context
     * @param factory The creator of this context
     */
    @Override
    public void init(String contextName, ContextFactory factory)
    {
        // Runs before reading the period so the context's attributes for this name are loaded and
        // available.
        super.init(contextName, factory);

        // The update period comes from the "period" attribute under this context's name.
        parseAndSetPeriod(PERIOD_PROPERTY);
    }

    /**
     * Does nothing; records are not emitted anywhere by this context.
     */
    public void emitRecord(String contextName, String recordName, OutputRecord outRec)
    {
    }
}
