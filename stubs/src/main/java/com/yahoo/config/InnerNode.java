// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

/**
 * Base of the nested structs and array elements of a config.
 */
public abstract class InnerNode {
}
