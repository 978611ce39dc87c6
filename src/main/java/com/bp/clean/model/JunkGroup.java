package com.bp.clean.model;

import java.util.List;

/**
 * A titled group of junk rows; its size is the sum of its rows.
 */
public class JunkGroup {
    private final String name;
    private final List<JunkChild> children;

    public JunkGroup(String name, List<JunkChild> children) {
        this.name = name;
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public List<JunkChild> getChildren() {
        return children;
    }

    public long getTotalSize() {
        long total = 0;
        for (JunkChild child : children) {
            total += child.size;
        }
        return total;
    }
}
