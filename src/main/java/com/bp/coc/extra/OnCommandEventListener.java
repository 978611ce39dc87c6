package com.bp.coc.extra;

/**
 * Handed to the engine with a command event (IResourceLoader.sendCommandEvent), to be told of its
 * answer. NULL is for commands whose answer nobody wants.
 */
public interface OnCommandEventListener {
    OnCommandEventListener NULL = new OnCommandEventListener() {
    };
}
