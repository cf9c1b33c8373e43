/*
 * Checks HttpServerConfig across its top-level values, the ssl and accessLog structs and the
 * filter array. Set values come back, and every untouched field, including fields inside partly
 * filled structs, takes its schema default. Build refuses a missing listenPort or a filter without
 * a binding. A builder copied from a config carries everything over. The config's producer is
 * accepted only by its own builder.
 */
package com.yahoo.container.jdisc.config;

import com.yahoo.container.jdisc.config.HttpServerConfig.AccessLog;
import com.yahoo.container.jdisc.config.HttpServerConfig.Filter;
import com.yahoo.container.jdisc.config.HttpServerConfig.Ssl;
import com.yahoo.jdisc.metrics.yamasconsumer.cloud.ScoreBoardConfig;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HttpServerConfigTest {

    /**
     * Shared starting builder: sets the required listenPort, a few top-level values, both nested
     * structs and two filters, each with its required binding; callers may chain more setters
     * before build.
     */
    private static HttpServerConfig.Builder server() {
        return new HttpServerConfig.Builder()
                .listenPort(8443)
                .numWorkerThreads(4)
                .ssl(new Ssl.Builder().enabled(true).keyStorePath("keys.jks"))
                .filter(new Filter.Builder().id("auth").binding("http://*/api/*"))
                .filter(new Filter.Builder().id("log").binding("http://*/*"))
                .accessLog(new AccessLog.Builder().fileName("access.log").rotatable(true));
    }

    @Test
    void setValuesComeBackAndUnsetOnesGetTheSchemaDefaults() {
        HttpServerConfig config = server().build();

        assertEquals(8443, config.listenPort());
        assertEquals(4, config.numWorkerThreads());
        assertTrue(config.ssl().enabled());
        assertEquals("keys.jks", config.ssl().keyStorePath());
        // Filters keep insertion order and can be reached by filter(i) or by filter().get(i).
        assertEquals(2, config.filter().size());
        assertEquals("auth", config.filter(0).id());
        assertEquals("http://*/*", config.filter().get(1).binding());
        assertEquals("access.log", config.accessLog().fileName());
        assertTrue(config.accessLog().rotatable());

        // Nothing from here down was set, so each value is the schema default for its field,
        // including those inside ssl and accessLog, which were only partly filled.
        assertEquals("default", config.serverName());
        assertTrue(config.httpKeepAliveEnabled());
        assertEquals(65536, config.maxChunkSize());
        assertEquals(10362880, config.maxUnchunkedResponseSize());
        assertEquals(-1, config.receiveBufferSize());
        assertEquals(180.0, config.idleConnectionTimeout());
        assertEquals("JKS", config.ssl().keyStoreType());
        assertEquals("TLS", config.ssl().protocol());
        assertEquals(10240, config.accessLog().bufferSize());
        assertEquals(5.0, config.accessLog().flushTimeout());
        assertEquals("logs/jdisc_core", config.accessLog().directory());
        assertEquals("yyyy-MM-dd", config.accessLog().fileDateFormat());
    }

    @Test
    void aMissingListenPortOrFilterBindingIsRefused() {
        IllegalArgumentException noPort = assertThrows(IllegalArgumentException.class,
                () -> new HttpServerConfig.Builder().build());
        // An empty builder fails on listenPort, and the message takes the form "<config name> must
        // be initialized: [<fields>]".
        assertTrue(noPort.getMessage().contains("http-server must be initialized: [listenPort]"), noPort.getMessage());

        HttpServerConfig.Builder noBinding = new HttpServerConfig.Builder().listenPort(80)
                .filter(new Filter.Builder().id("auth"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, noBinding::build);
        // A filter element missing its binding is reported under the array path
        // http-server.filter[].
        assertTrue(e.getMessage().contains("http-server.filter[] must be initialized: [binding]"), e.getMessage());
    }

    @Test
    void aBuilderFromAConfigCopiesEveryValueStructAndFilter() {
        HttpServerConfig config = server().serverName("front").build();

        // The copy overrides one value; serverName, the other top-level values, both structs and
        // both filters should carry over unchanged.
        HttpServerConfig changed = new HttpServerConfig.Builder(config).listenPort(9443).build();

        assertEquals(9443, changed.listenPort());
        assertEquals("front", changed.serverName());
        assertEquals(4, changed.numWorkerThreads());
        assertTrue(changed.ssl().enabled());
        assertEquals("keys.jks", changed.ssl().keyStorePath());
        assertEquals(2, changed.filter().size());
        assertEquals("log", changed.filter(1).id());
        assertEquals("http://*/*", changed.filter(1).binding());
        assertEquals("access.log", changed.accessLog().fileName());
        assertTrue(changed.accessLog().rotatable());
        // The source config keeps its port after the copy's override.
        assertEquals(8443, config.listenPort());
    }

    @Test
    void aProducerFillsOnlyTheBuilderOfItsOwnConfig() {
        // A lambda works here because HttpServerConfig.Producer has a single method taking this
        // config's builder.
        HttpServerConfig.Producer producer = builder -> builder.listenPort(4080).serverName("produced");

        HttpServerConfig.Builder server = new HttpServerConfig.Builder();
        assertTrue(server.dispatchGetConfig(producer));
        HttpServerConfig config = server.build();
        assertEquals(4080, config.listenPort());
        assertEquals("produced", config.serverName());

        // The same producer offered to a ScoreBoardConfig builder is refused, so that builder
        // keeps its own step of 30 and the schema default application name.
        ScoreBoardConfig.Builder scoreBoard = new ScoreBoardConfig.Builder().step(30);
        assertFalse(scoreBoard.dispatchGetConfig(producer));
        assertEquals(30, scoreBoard.build().step());
        assertEquals("JDisc", scoreBoard.build().applicationName());
    }
}
