/*
 * Settings screen for the home minibar. It lists every shortcut from ShortcutActions with a check
 * box, lets rows be dragged to reorder, and has a switch for the whole feature. onPause saves the
 * checked rows' type names in on-screen order, and onStop then calls
 * HomeActivity.minibarCallback.refresh().
 */
package com.bp.launcher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.ShortcutActions;
import com.bp.applist.ShortcutActions.ShortcutItem;
import com.bp.applist.SettingsManager;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback;
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.wallpaper.t910000812.R;

/**
 * Minibar编辑
 */
public class MinibarEditActivity extends ThemeActivity implements ItemTouchCallback {

    /**
     * 标题栏
     */
    Toolbar toolbar;
    /**
     * 开关
     */
    SwitchCompat enableSwitch;
    /**
     * 列表
     */
    RecyclerView recyclerView;
    /**
     * mibibar 列表数据
     */
    private FastItemAdapter<Item> adapter;

    @Override
    public void itemTouchDropped(int position, int direction) {

    }

    /**
     * 处理拖动后回调
     * @param oldPosition 原来的位置
     * @param newPosition 新的位置
     */
    @Override
    public boolean itemTouchOnMove(int oldPosition, int newPosition) {
        // The backing list is changed before the adapter is notified, so bound positions match the
        // data; returning true tells the drag helper the move is accepted.
        Collections.swap(adapter.getAdapterItems(), oldPosition, newPosition); // change position
        adapter.notifyAdapterItemMoved(oldPosition, newPosition);
        return true;
    }

    /**
     * 初始化配置
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minibar_edit);

        // 初始化view
        toolbar = findViewById(R.id.toolbar);
        enableSwitch = findViewById(R.id.enableSwitch);
        recyclerView = findViewById(R.id.recyclerView);

        // 标题栏返回按钮
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        setTitle(R.string.minibar);

        // 初始化Item数据
        adapter = new FastItemAdapter<>();
        // 初始化拖动监听器
        SimpleDragCallback simpleDragCallback = new SimpleDragCallback(this);
        // SimpleDragCallback sends drag events back to this activity's itemTouchOnMove and
        // itemTouchDropped; attaching the helper to the list is what enables dragging rows.
        ItemTouchHelper touchHelper = new ItemTouchHelper(simpleDragCallback);
        // 配置拖动组件
        touchHelper.attachToRecyclerView(recyclerView);
        // Create list manager and adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // 加载菜单列表
        ArrayList<ShortcutItem> shortcutEnabledActions = SettingsManager.getInstance().getMinibarActions();

        // Rows follow the full ShortcutActions order; the saved list only decides which rows are
        // checked, so a stored order is not restored here.
        for (ShortcutItem shortcut : ShortcutActions.shortcuts){
            // A row starts checked when the saved list contains an equal ShortcutItem, as decided
            // by ShortcutItem's equals.
            adapter.add(new Item(shortcut,shortcutEnabledActions.contains(shortcut)));
        }

        // 配置开关状态
        boolean enable = SettingsManager.getInstance().isMinibarEnable();
        // The saved state and its on/off label are applied before the listener is attached, so
        // restoring them does not trigger MinibarSwitchListener.
        enableSwitch.setChecked(enable);
        enableSwitch.setText(enable ? R.string.on : R.string.off);
        enableSwitch.setOnCheckedChangeListener(new MinibarSwitchListener(this));
        // RESULT_OK is set during creation, before any edit is made.
        setResult(RESULT_OK);
    }

    @Override
    protected void onPause() {
        // Runs on every pause, not only on exit. It collects the type names of checked rows in the
        // current list order, so a drag changes the saved order.
        ArrayList<String> objects = new ArrayList<>();
        for (Item item : adapter.getAdapterItems()){
            if(item.enabled){
                objects.add(item.themeItem.type.toString());
            }
        }
        SettingsManager.getInstance().setMinibarItems(objects);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // onPause always runs before onStop, so refresh is called only after the new list has been
        // stored.
        HomeActivity.minibarCallback.refresh();
        super.onStop();
    }

    /**
     * One row: the shortcut it shows and its mutable check state, which onPause reads.
     */
    public static class Item extends AbstractItem<Item, Item.ViewHolder> {

        public final ShortcutItem themeItem;
        public boolean enabled;

        public Item(ShortcutItem themeItem,boolean enable) {
            this.themeItem = themeItem;
            this.enabled = enable;
        }

        @Override
        public int getType() {
            // Every row shares one view type, so any recycled holder fits any row.
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_edit_minibar;
        }

        @Override
        public ViewHolder getViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public void bindView(ViewHolder holder, List payloads) {
            holder.titleView.setText(themeItem.label);
            holder.subtitleView.setText(themeItem.description);
            holder.iconView.setImageResource(themeItem.iconRes);
            // The old listener is removed before setChecked, so restoring a recycled holder's
            // state does not fire the listener of the row it showed before. A new listener for
            // this item is attached afterwards.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(enabled);
            holder.checkBox.setOnCheckedChangeListener(new MinibarItemCheckListener(this));
            super.bindView(holder, payloads);
        }

        /**
         * Minibar列表item
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            TextView subtitleView;
            ImageView iconView;
            CheckBox checkBox;

            /**
             * Looks up the four row views once per holder.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv);
                subtitleView = itemView.findViewById(R.id.tv2);
                iconView = itemView.findViewById(R.id.iv);
                checkBox = itemView.findViewById(R.id.cb);
            }
        }
    }

}
