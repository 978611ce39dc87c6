package com.bp.launcher.widget.clock;

/**
 * A view that shows the time and is told when it changes.
 */
public interface ClockUpdater {
    void update();
}
