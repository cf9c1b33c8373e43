/*
 * Checks that BundlesConfig keeps its bundle file references in the order they were added, whether
 * added singly or as a list. It also checks that a builder seeded from a built config extends that
 * config without changing it. Finally, it checks that dispatchGetConfig fills a builder only from
 * a BundlesConfig producer.
 */
package com.yahoo.container;

import com.yahoo.config.ConfigInstance;
import com.yahoo.config.FileReference;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BundlesConfigTest {

    @Test
    void bundlesAddedOneByOneAndAsACollectionComeBackInOrder() {
        // The list overload appends rather than replaces, and a duplicate path is kept, so the
        // result is a.jar, b.jar, a.jar.
        BundlesConfig config = new BundlesConfig.Builder()
                .bundle("a.jar")
                .bundle(List.of("b.jar", "a.jar"))
                .build();

        assertEquals(List.of("a.jar", "b.jar", "a.jar"), FileReference.toValues(config.bundle()));
        // bundle(1) indexes the same order, so position 1 is b.jar; the single reference is
        // wrapped in a list because toValues takes a collection.
        assertEquals(List.of("b.jar"), FileReference.toValues(List.of(config.bundle(1))));
    }

    @Test
    void aBuilderFromAConfigStartsFromItsBundles() {
        BundlesConfig config = new BundlesConfig.Builder().bundle("a.jar").bundle("b.jar").build();

        BundlesConfig changed = new BundlesConfig.Builder(config).bundle("c.jar").build();

        assertEquals(List.of("a.jar", "b.jar", "c.jar"), FileReference.toValues(changed.bundle()));
        // The source config still holds two bundles after the copy's build.
        assertEquals(List.of("a.jar", "b.jar"), FileReference.toValues(config.bundle()));
    }

    @Test
    void onlyABundlesProducerFillsTheBuilder() {
        BundlesConfig.Builder builder = new BundlesConfig.Builder();
        BundlesConfig.Producer producer = b -> b.bundle("from-producer.jar");

        // An anonymous plain producer matches no config, so dispatch returns false and the
        // builder's bundle list stays empty.
        assertFalse(builder.dispatchGetConfig(new ConfigInstance.Producer() { }));
        assertTrue(builder.bundle.isEmpty());

        assertTrue(builder.dispatchGetConfig(producer));
        assertEquals(List.of("from-producer.jar"), FileReference.toValues(builder.build().bundle()));
    }
}
