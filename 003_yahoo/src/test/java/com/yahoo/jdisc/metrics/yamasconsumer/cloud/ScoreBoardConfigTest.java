/*
 * Checks ScoreBoardConfig's scalar defaults and its histogram struct array. Each histogram element
 * holds a metric, flags and a buckets list of doubles that is filled by single values and by
 * lists. A builder copied from a config carries every value and element over while leaving the
 * source unchanged.
 */
package com.yahoo.jdisc.metrics.yamasconsumer.cloud;

import com.yahoo.jdisc.metrics.yamasconsumer.cloud.ScoreBoardConfig.Histogram;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScoreBoardConfigTest {

    @Test
    void unsetValuesGetTheSchemaDefaults() {
        // Nothing is set and build still succeeds, so no field here is required and each value
        // checked below is a schema default.
        ScoreBoardConfig config = new ScoreBoardConfig.Builder().build();

        assertEquals("JDisc", config.applicationName());
        assertEquals(10, config.step());
        assertEquals(10, config.flushTime());
        assertTrue(config.histogram().isEmpty());
    }

    @Test
    void histogramsComeBackByListAndIndex() {
        // buckets(1.0) appends one value and buckets(List) appends the rest, giving 1.0, 5.0,
        // 10.0; the second, empty Histogram builder yields an element made only of defaults.
        ScoreBoardConfig config = new ScoreBoardConfig.Builder()
                .histogram(new Histogram.Builder().metric("latency").flags(3).buckets(1.0).buckets(List.of(5.0, 10.0)))
                .histogram(new Histogram.Builder())
                .build();

        assertEquals(2, config.histogram().size());
        Histogram latency = config.histogram(0);
        assertEquals("latency", latency.metric());
        assertEquals(3, latency.flags());
        assertEquals(List.of(1.0, 5.0, 10.0), latency.buckets());
        // buckets(1) indexes the combined list, so 1.0, 5.0, 10.0 gives 5.0.
        assertEquals(5.0, latency.buckets(1));
        assertEquals("", config.histogram().get(1).metric());
        assertEquals(0, config.histogram(1).flags());
        assertTrue(config.histogram(1).buckets().isEmpty());
    }

    @Test
    void aBuilderFromAConfigCopiesEveryValueAndHistogram() {
        ScoreBoardConfig config = new ScoreBoardConfig.Builder()
                .applicationName("app").step(5).flushTime(20)
                .histogram(new Histogram.Builder().metric("latency").flags(1).buckets(List.of(1.0, 2.0)))
                .build();

        // Only step is overridden in the copy; the source config keeps 5.
        ScoreBoardConfig changed = new ScoreBoardConfig.Builder(config).step(60).build();

        assertEquals("app", changed.applicationName());
        assertEquals(60, changed.step());
        assertEquals(20, changed.flushTime());
        assertEquals(1, changed.histogram().size());
        assertEquals("latency", changed.histogram(0).metric());
        assertEquals(1, changed.histogram(0).flags());
        assertEquals(List.of(1.0, 2.0), changed.histogram(0).buckets());
        assertEquals(5, config.step());
    }
}
