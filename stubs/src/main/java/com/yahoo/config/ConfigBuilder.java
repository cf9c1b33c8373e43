// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

/**
 * Implemented by every builder of a config or of a nested struct or array element.
 */
public interface ConfigBuilder {
}
