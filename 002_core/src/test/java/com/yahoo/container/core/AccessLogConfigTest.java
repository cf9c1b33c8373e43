/*
 * Checks how AccessLogConfig fills its nested fileHandler struct. Set values come back, and unset
 * ones take schema defaults, except pattern, which has none and makes build fail. Handing in a
 * fresh FileHandler builder discards earlier values. A builder copied from a config carries every
 * value without touching the source. Only an AccessLogConfig producer fills the builder.
 */
package com.yahoo.container.core;

import com.yahoo.config.ConfigInstance;
import com.yahoo.container.core.AccessLogConfig.FileHandler;
import com.yahoo.container.core.AccessLogConfig.FileHandler.RotateScheme;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AccessLogConfigTest {

    @Test
    void setValuesComeBackAndUnsetOnesGetTheSchemaDefaults() {
        AccessLogConfig.Builder builder = new AccessLogConfig.Builder();
        // fileHandler is a nested builder reached as a field; only pattern and rotateScheme are
        // set here.
        builder.fileHandler.pattern("logs/access.%Y").rotateScheme(RotateScheme.SEQUENCE);

        FileHandler fileHandler = builder.build().fileHandler();

        assertEquals("logs/access.%Y", fileHandler.pattern());
        assertEquals(RotateScheme.SEQUENCE, fileHandler.rotateScheme());
        // rotation, symlink and compressOnRotation were never set, so these three come from the
        // schema: "0 60 ...", an empty string and false.
        assertEquals("0 60 ...", fileHandler.rotation());
        assertEquals("", fileHandler.symlink());
        assertFalse(fileHandler.compressOnRotation());
    }

    @Test
    void aMissingPatternIsRefused() {
        AccessLogConfig.Builder builder = new AccessLogConfig.Builder();
        builder.fileHandler.rotation("0 30 ...");

        // pattern has no default, so build throws even though rotation is set.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, builder::build);

        // The message names both the struct path and the missing field.
        assertTrue(e.getMessage().contains("access-log.fileHandler"), e.getMessage());
        assertTrue(e.getMessage().contains("pattern"), e.getMessage());
    }

    @Test
    void aNewFileHandlerBuilderReplacesTheValuesSetBefore() {
        AccessLogConfig.Builder builder = new AccessLogConfig.Builder();
        builder.fileHandler.pattern("old").symlink("current");

        // Passing a new FileHandler builder replaces the whole struct rather than merging, so the
        // earlier symlink is lost and falls back to its empty default.
        builder.fileHandler(new FileHandler.Builder().pattern("new"));

        FileHandler fileHandler = builder.build().fileHandler();
        assertEquals("new", fileHandler.pattern());
        assertEquals("", fileHandler.symlink());
    }

    @Test
    void aBuilderFromAConfigCopiesEveryValue() {
        AccessLogConfig.Builder builder = new AccessLogConfig.Builder();
        builder.fileHandler.pattern("p").rotation("0 30 ...").rotateScheme(RotateScheme.SEQUENCE)
                .symlink("current").compressOnRotation(true);
        AccessLogConfig config = builder.build();

        // Copying from the config and changing only symlink shows that the other four fileHandler
        // values carry over and that the source keeps "current".
        AccessLogConfig.Builder copy = new AccessLogConfig.Builder(config);
        copy.fileHandler.symlink("latest");
        FileHandler changed = copy.build().fileHandler();

        assertEquals("p", changed.pattern());
        assertEquals("0 30 ...", changed.rotation());
        assertEquals(RotateScheme.SEQUENCE, changed.rotateScheme());
        assertEquals("latest", changed.symlink());
        assertTrue(changed.compressOnRotation());
        assertEquals("current", config.fileHandler().symlink());
    }

    @Test
    void onlyAnAccessLogProducerFillsTheBuilder() {
        AccessLogConfig.Builder builder = new AccessLogConfig.Builder();
        AccessLogConfig.Producer producer = b -> b.fileHandler.pattern("from-producer");

        // A non-matching producer leaves the builder untouched, so build still fails for lack of a
        // pattern; dispatching the right producer afterwards then succeeds.
        assertFalse(builder.dispatchGetConfig(new ConfigInstance.Producer() { }));
        assertThrows(IllegalArgumentException.class, builder::build);

        assertTrue(builder.dispatchGetConfig(producer));
        assertEquals("from-producer", builder.build().fileHandler().pattern());
    }
}
