/*
 * Handles a click on one share row. Once the emoji file has downloaded, it records a tracking
 * event and shares the file's URI: the "More" row goes through the system chooser and any other
 * row goes through ShareHelper for its app.
 */
package com.welrovan.widget;

import android.text.TextUtils;
import android.view.View;

import com.bp.launcher.model.App;
import com.bp.util.EventTracker;

import java.io.File;

class ShareItemClickListener implements View.OnClickListener {
    final PopupOwner.ShareAdapter adapter;
    final int position;
    final App app;

    ShareItemClickListener(PopupOwner.ShareAdapter adapter, int position, App app) {
        this.adapter = adapter;
        this.position = position;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        // Before the download finishes the click is dropped, not queued, and nothing is tracked.
        if (TextUtils.isEmpty(adapter.owner.filePath)) {
            return;
        }
        EventTracker.trackEvent("L_Emoji_Store",
                "Emoji_Share_Click",
                String.valueOf(adapter.owner.emojiType.title), 0L);

        // The row type is worked out again from the position captured at bind time.
        if (adapter.getItemViewType(position) == 100) {
            adapter.owner.shareUri(adapter.owner.context,
                    adapter.owner.toShareUri(new File(adapter.owner.filePath)));
        } else {
            adapter.owner.shareWithApp(adapter.owner.context,
                    adapter.owner.toShareUri(new File(adapter.owner.filePath)),
                    app);
        }
    }
}
