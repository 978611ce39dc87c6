/*
 * Maps a tapped popup item to one callback on the option view's listener, matching the item's
 * identifier against string resource ids. Removing a page, picking a widget and picking an action
 * are gated by the shared desktop lock flag in AppEnvironment; when it is locked, a message is
 * shown instead. The lock item flips that flag and refreshes the icon. The method returns true
 * only when it handled an item, and false for unknown identifiers or when no listener is set.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.viewutils.AppItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.IAdapter;

import live.wallpaper.t910000812.R;

/**
 * I handle the click events of the desktop popup.
 */
class DesktopOptionClickListener implements OnClickListener<AppItem> {

    /**
     * The {@link DesktopOptionView} for which I gather events.
     */
    final DesktopOptionView optionView;

    /**
     * Creates a new instance of {@link DesktopOptionClickListener} for the given {@link DesktopOptionView}.
     *
     * @param optionView The {@link DesktopOptionView} for which we gather click events of the containing items.
     */
    DesktopOptionClickListener(final DesktopOptionView optionView) {
        this.optionView = optionView;
    }


    @Override
    public boolean onClick(final View view, final IAdapter<AppItem> adapter, final AppItem item, final int position) {
        // Without a listener nothing can be dispatched, so the click is reported as unhandled, and
        // even the lock toggle is skipped.
        if (this.optionView.listener == null) {
            return false;
        }

        // Item identifiers hold string resource ids as long values; casting back to int lets them
        // compare with the R.string constants.
        final int identifier = (int) item.getIdentifier();
        if (identifier == R.string.home) {

            // The view is marked as home-selected before the listener is told, so the view state
            // is already updated during the callback.
            this.optionView.setHomeSelected(true);
            this.optionView.listener.onSetHomePage();

        } else if (identifier == R.string.remove) {

            if (!AppEnvironment.getInstance().isDesktopLocked()) {
                this.optionView.listener.onRemovePage();
            } else {
                ActivityNavigator.showMessage(this.optionView.getContext(), "Desktop is locked.");
            }

        } else if (identifier == R.string.widget) {

            if (!AppEnvironment.getInstance().isDesktopLocked()) {
                this.optionView.listener.onPickWidget();
            } else {
                ActivityNavigator.showMessage(this.optionView.getContext(), "Desktop is locked.");
            }

        } else if (identifier == R.string.action) {

            if (!AppEnvironment.getInstance().isDesktopLocked()) {
                this.optionView.listener.onPickAction();
            } else {
                ActivityNavigator.showMessage(this.optionView.getContext(), "Desktop is locked.");
            }

        } else if (identifier == R.string.lock) {

            // Toggles the flag, so a locked desktop becomes unlocked and an unlocked one becomes
            // locked. The icon is then refreshed from the flag as read back.
            AppEnvironment.getInstance().setDesktopLocked(!AppEnvironment.getInstance().isDesktopLocked());
            this.optionView.updateLockIcon(AppEnvironment.getInstance().isDesktopLocked());

        } else if (identifier == R.string.pref_title__theme) {

            this.optionView.listener.onLaunchThemeSettings();

        } else {
            return false;
        }

        return true;
    }
}
