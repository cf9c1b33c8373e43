// Stand-in for the outside com.yahoo.config library, written from this project's callers.
package com.yahoo.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A reference to a file, by its path.
 */
public final class FileReference {

    private final String value;

    FileReference(String value) {
        this.value = value;
    }

    /**
     * The paths of the given references, in order.
     */
    public static List<String> toValues(Collection<FileReference> references) {
        List<String> values = new ArrayList<>();
        for (FileReference reference : references) {
            values.add(reference.value);
        }
        return values;
    }
}
