// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

public class FileNode extends LeafNode<FileReference> {

    public FileNode() {
        super(null);
    }
}
