// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

public class BooleanNode extends LeafNode<Boolean> {

    public BooleanNode(boolean value) {
        super(value);
    }
}
