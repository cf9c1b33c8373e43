/*
 * Checks that JerseyInitConfig returns its jerseyMapping, also through a builder copied from a
 * config, and that a mapping left unset or set to null is refused.
 */
package com.yahoo.container.config.jersey;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JerseyInitConfigTest {

    @Test
    void theMappingComesBack() {
        // This config is built by passing the builder to its constructor rather than by calling
        // build, both here and for the copy.
        JerseyInitConfig config = new JerseyInitConfig(new JerseyInitConfig.Builder().jerseyMapping("rest/*"));

        assertEquals("rest/*", config.jerseyMapping());
        assertEquals("rest/*", new JerseyInitConfig(new JerseyInitConfig.Builder(config)).jerseyMapping());
    }

    @Test
    void aMissingOrNullMappingIsRefused() {
        JerseyInitConfig.Builder builder = new JerseyInitConfig.Builder();

        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> new JerseyInitConfig(builder));
        assertTrue(missing.getMessage().contains("jerseyMapping"), missing.getMessage());

        // Setting null throws at once in the setter, and the builder still cannot be built
        // afterwards.
        assertThrows(IllegalArgumentException.class, () -> builder.jerseyMapping(null));
        assertThrows(IllegalArgumentException.class, () -> new JerseyInitConfig(builder));
    }
}
