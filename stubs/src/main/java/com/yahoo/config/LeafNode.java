// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

/**
 * A node that holds one value of a config, or null when it was built without one.
 */
public abstract class LeafNode<V> implements Cloneable {

    protected V value;

    protected LeafNode(V value) {
        this.value = value;
    }

    public V value() {
        return value;
    }

    /**
     * A node of the same kind as this one, holding the given value.
     */
    LeafNode<V> withValue(V newValue) {
        try {
            @SuppressWarnings("unchecked")
            LeafNode<V> node = (LeafNode<V>) clone();
            node.value = newValue;
            return node;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
