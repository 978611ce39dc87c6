package com.bp.desktop.generic;

/**
 * Callback taking two values.
 */
public interface PairCallback<A, B> {
    void accept(A first, B second);
}
