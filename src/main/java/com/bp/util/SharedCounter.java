/*
 * Holds a single static volatile counter. Volatile makes writes visible to other threads but does
 * not make increments atomic.
 */
package com.bp.util;

public class SharedCounter {
    public volatile static int count;
}
