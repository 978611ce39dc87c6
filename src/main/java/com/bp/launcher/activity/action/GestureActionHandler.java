/*
 * Turns desktop touch gestures into user-configured actions read from SettingsManager. Each
 * gesture resolves to an Object: an Intent launches the matching app from the home store, and a
 * ShortcutItem runs a shortcut action. A null action means the gesture is unhandled and false is
 * returned. A swipe down with no configured action opens PullDownActivity instead. Both launch
 * paths use HomeActivity.current, so that activity must be set when they run.
 */
package com.bp.launcher.activity.action;

import android.content.Intent;
import android.util.Log;

import com.bp.applist.ActivityNavigator;
import com.bp.applist.SettingsManager;
import com.bp.applist.ShortcutActions;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.PullDownActivity;
import com.bp.launcher.viewutils.TouchGesture;
import com.welrovan.widget.Desktop;

public class GestureActionHandler implements TouchGesture.ViewUtilsCallback {

    /**
     * This is the settings source that is queried fresh on each gesture, so changes apply without
     * rebuilding the handler.
     */
    private SettingsManager host;

    GestureActionHandler(SettingsManager host) {
        this.host = host;
    }

    @Override
    public boolean onGesture(Desktop desktop, TouchGesture.Gesture gesture) {
        Object gestureAction;
        switch (gesture) {
            case SwipeUp:
                gestureAction = host.getGestureSwipeUp();
                break;
            case SwipeDown:
                gestureAction = host.getGestureSwipeDown();
                // Without a chosen action, a swipe down opens the pull-down feed.
                if (gestureAction == null) {
                    HomeActivity.current.startActivityWithAnim(PullDownActivity.class);
                    return true;
                }
                break;
            default:
                Log.e(GestureActionHandler.class.toString(), "gesture error");
                // unknown gestures fall through and get no action
            case SwipeLeft:
            // Horizontal swipes never carry an action here, so they always return false.
            case SwipeRight:
                gestureAction = null;
                break;
            case Pinch:
                gestureAction = host.getGesturePinch();
                break;
            case Unpinch:
                gestureAction = host.getGestureUnpinch();
                break;
            case DoubleTap:
                gestureAction = host.getGestureDoubleTap();
                break;
        }
        // A false return reports the gesture as unconsumed.
        if (gestureAction == null) {
            return false;
        }
        // Vibration happens only when a real action exists and feedback is enabled, before the
        // action runs.
        if (host.isGestureFeedback()) {
            ActivityNavigator.vibrate(desktop);
        }
        // An action of any other type still returns true while doing nothing.
        if (gestureAction instanceof Intent) {
            ActivityNavigator.startApp(HomeActivity.current, AppEnvironment.getHomeStore().findApp((Intent) gestureAction), null);
        } else if (gestureAction instanceof ShortcutActions.ShortcutItem) {
            ShortcutActions.performAction((ShortcutActions.ShortcutItem) gestureAction, desktop.getContext());
        }
        return true;
    }
}
