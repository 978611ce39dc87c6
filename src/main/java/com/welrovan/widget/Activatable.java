/*
 * Single-method contract reporting whether an implementing object is currently active.
 */
package com.welrovan.widget;

public interface Activatable {

    public boolean isActive();
}
