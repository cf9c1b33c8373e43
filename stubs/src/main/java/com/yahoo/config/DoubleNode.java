// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

public class DoubleNode extends LeafNode<Double> {

    public DoubleNode() {
        super(null);
    }

    public DoubleNode(double value) {
        super(value);
    }
}
