// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The values of a leaf array, each held by a node of the kind N, in order.
 */
public class LeafNodeVector<V, N extends LeafNode<V>> {

    private final List<V> values;

    private final List<N> nodes = new ArrayList<>();

    /**
     * One node per value, each made from the default node.
     */
    @SuppressWarnings("unchecked")
    public LeafNodeVector(List<V> values, N defaultNode) {
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
        for (V value : values) {
            nodes.add((N) defaultNode.withValue(value));
        }
    }

    public static LeafNodeVector<FileReference, FileNode> createFileNodeVector(Collection<String> paths) {
        List<FileReference> references = new ArrayList<>();
        for (String path : paths) {
            references.add(new FileReference(path));
        }
        return new LeafNodeVector<>(references, new FileNode());
    }

    public List<V> asList() {
        return values;
    }

    public N get(int index) {
        return nodes.get(index);
    }
}
