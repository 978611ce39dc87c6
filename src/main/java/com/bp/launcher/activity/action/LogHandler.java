/*
 * Forwards tracker events to Logger at info level. The message is built with String.format, and
 * source, priority and tag do not appear in the output.
 */
package com.bp.launcher.activity.action;

import com.bp.desktop.env.AppEnvironment;
import com.bp.util.Logger;

class LogHandler implements AppEnvironment.EventTracker {
    final LauncherContext owner;

    LogHandler(LauncherContext owner) {
        this.owner = owner;
    }

    @Override
    public void track(Object source, int priority, String tag, String logFormat, Object... object) {
        // The format "%d apps" with 5 yields "tag = 5 apps"; a format that does not match its
        // arguments makes String.format throw.
        String s = "tag = " + String.format(logFormat, object);
        Logger.logInfo(s);
    }
}
