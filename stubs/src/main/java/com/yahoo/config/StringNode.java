// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

public class StringNode extends LeafNode<String> {

    public StringNode() {
        super(null);
    }

    public StringNode(String value) {
        super(value);
    }
}
