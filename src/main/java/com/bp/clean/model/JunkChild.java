package com.bp.clean.model;

/**
 * One row under a junk group: what it is called, how many bytes it frees and its kind.
 */
public abstract class JunkChild {
    public String name;
    public long size;
    public int type;

    public int getType() {
        return type;
    }
}
