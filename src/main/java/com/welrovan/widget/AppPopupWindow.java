/*
 * Shows a list of apps as a horizontal strip of icons in a popup at the bottom of the screen. Each
 * call to show builds a new PopupWindow, stores it in popupWindow and then displays it.
 * PopupAppClickListener launches an app and closes the strip through that field, and
 * PopupDismissListener3 is attached as its dismiss listener.
 */
package com.welrovan.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.ActivityNavigator;
import com.bp.launcher.model.App;
import com.bp.launcher.viewutils.AppItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class AppPopupWindow {
    /**
     * Package-visible so the click and dismiss listeners can reach the popup built by the latest
     * show call; it is null until show is first called.
     */
    PopupWindow popupWindow;

    private void buildPopup(Activity activity, View view, List<App> items){
        View popupView = LayoutInflater.from(activity).inflate(R.layout.pop_music, null,false);
        {
            // The popup is full width and has a fixed height of 100 dp converted to pixels.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ActivityNavigator.dpToPx(100.0F));
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        RecyclerView popRv = (RecyclerView) popupView.findViewById(R.id.pop_rv);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        FastItemAdapter itemAdapter = new FastItemAdapter();
        List<AppItem> appItems = new ArrayList<AppItem>();
        {
            for(App item: items){
                // Each app becomes an item with its label hidden, so only the icon shows. Its
                // listener captures both this popup and that app, so a tap knows what to launch
                // and what to close.
                AppItem appItem = new AppItem(item);
                appItem.setIconSize(activity, 50);
                appItem.setTextColor(Color.WHITE);
                appItem.setPadding(activity, 8);
                appItem.setShowLabel(false);
                appItem.setTextSize(16);
                appItem.setHeight(48);
                appItem.setClickListener(new PopupAppClickListener(AppPopupWindow.this, item));
                appItems.add(appItem);
            }
        }
        itemAdapter.add(appItems);
        popRv.setAdapter(itemAdapter);
        // The horizontal LinearLayoutManager lays the icons out in a single row that scrolls
        // sideways.
        popRv.setLayoutManager(manager);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // An outside-touchable popup with a background set can be closed by tapping outside it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setOnDismissListener(new PopupDismissListener3(this));
    }

    public void show(Activity activity, View view, List<App> items){
        buildPopup(activity, view, items);
        // The view only supplies the window to attach to; Gravity.BOTTOM with offsets 0,0 puts the
        // strip on the screen's bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
