/*
 * Implements QuickAppManager.QuickAppListener for NotifyFragmentNew without adding behaviour of
 * its own; it only holds the fragment reference.
 */
package com.bp.launcher.fragment;

import com.bp.util.QuickAppManager;

class NotifyStubListener implements QuickAppManager.QuickAppListener {
    final NotifyFragmentNew notifyFragment;

    NotifyStubListener(NotifyFragmentNew notifyFragment) {
        this.notifyFragment = notifyFragment;
    }
}
