// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

import edu.umd.cs.findbugs.annotations.NonNull;

/**
 * A node holding one constant of the enum E. The subclass's constructors assign {@link #value}.
 */
public abstract class EnumNode<E extends Enum<E>> extends LeafNode<E> {

    /** Whether the node was built with a value. */
    protected final boolean isSet;

    protected EnumNode() {
        this(false);
    }

    protected EnumNode(boolean isSet) {
        super(null);
        this.isSet = isSet;
    }

    /**
     * Sets the value from the constant's name.
     *
     * @return false if no constant has that name
     */
    protected abstract boolean doSetValue(@NonNull String name);
}
