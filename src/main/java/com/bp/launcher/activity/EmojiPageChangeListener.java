/*
 * Keeps the emoji tab bar in step with the pager and logs each page selection as an L_Emoji_Store
 * tracking event.
 */
package com.bp.launcher.activity;

import androidx.viewpager.widget.ViewPager;

import com.bp.model.EmojiType;
import com.bp.util.EventTracker;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {

    final EmojiListCallback host;

    final List list;

    EmojiPageChangeListener(EmojiListCallback host, List list) {
        this.host = host;
        this.list = list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tb = host.activity.tabLayout.getTabAt(position);
        if (tb != null) {
            tb.select();
        }
        String eventLabel = null;
        // Page 0 is the recent page. Later pages map one place back into the list, so page 2 reads
        // list item 1 and its title becomes the label.
        if (position == 0) {
            eventLabel = "recent";
        } else {
            EmojiType themeItem = (EmojiType) list.get(position - 1);
            if (themeItem != null) {
                // A null title turns into the label "null" through string concatenation; a null
                // list item leaves the label null.
                eventLabel = "" + themeItem.title;
            }
        }
        EventTracker.trackEvent("L_Emoji_Store",
                "Emoji_List_Click", eventLabel, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
