// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

/**
 * The changes between two versions of a config that need a restart to take effect.
 */
public class ChangesRequiringRestart {

    private final String componentName;

    public ChangesRequiringRestart(String componentName) {
        this.componentName = componentName;
    }
}
