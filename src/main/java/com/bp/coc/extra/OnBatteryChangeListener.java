package com.bp.coc.extra;

/**
 * Told the battery level and state, to pass them on to the scene.
 */
public interface OnBatteryChangeListener {
    void onBatteryChange(String level, String state);
}
