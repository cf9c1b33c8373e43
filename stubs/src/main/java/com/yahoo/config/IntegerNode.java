// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

public class IntegerNode extends LeafNode<Integer> {

    public IntegerNode() {
        super(null);
    }

    public IntegerNode(int value) {
        super(value);
    }
}
