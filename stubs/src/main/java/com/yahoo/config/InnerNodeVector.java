// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only list of the elements of a struct array, in the given order.
 */
public class InnerNodeVector<NODE extends InnerNode> extends AbstractList<NODE> {

    private final List<NODE> nodes;

    public InnerNodeVector(List<NODE> nodes) {
        this.nodes = List.copyOf(nodes);
    }

    @Override
    public NODE get(int index) {
        return nodes.get(index);
    }

    @Override
    public int size() {
        return nodes.size();
    }
}
