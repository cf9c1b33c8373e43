// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

/**
 * Base of the generated config classes.
 */
public abstract class ConfigInstance {

    /**
     * The builder of a whole config, filled by a producer and identified by its definition.
     */
    public interface Builder extends ConfigBuilder {

        /**
         * Lets the producer fill this builder when it produces this kind of config.
         *
         * @return true if the producer filled this builder, false if it produces another config
         */
        boolean dispatchGetConfig(Producer producer);

        String getDefMd5();

        String getDefName();

        String getDefNamespace();
    }

    /**
     * Anything that gives config values; each config's own Producer extends it.
     */
    public interface Producer {
    }
}
