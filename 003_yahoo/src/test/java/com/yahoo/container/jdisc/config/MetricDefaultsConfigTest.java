/*
 * Checks that the factory enum of MetricDefaultsConfig defaults to STATE_MONITOR when unset, keeps
 * YAMAS_SCOREBOARD when set, and carries that constant over into a builder copied from a built
 * config.
 */
package com.yahoo.container.jdisc.config;

import com.yahoo.container.jdisc.config.MetricDefaultsConfig.Factory;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MetricDefaultsConfigTest {

    @Test
    void theFactoryIsTheStateMonitorUnlessSet() {
        assertEquals(Factory.STATE_MONITOR, new MetricDefaultsConfig.Builder().build().factory());

        MetricDefaultsConfig config = new MetricDefaultsConfig.Builder().factory(Factory.YAMAS_SCOREBOARD).build();

        assertEquals(Factory.YAMAS_SCOREBOARD, config.factory());
        assertEquals(Factory.YAMAS_SCOREBOARD, new MetricDefaultsConfig.Builder(config).build().factory());
    }
}
