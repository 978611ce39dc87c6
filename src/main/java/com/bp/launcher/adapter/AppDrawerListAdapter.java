/*
 * Builds the app drawer as a list of sections, each showing a title and a four-column grid of
 * apps. setGroups orders the titles: the other keys alphabetically, with "recomm" first and
 * "recent" (from the home activity's recent apps) after it or at the top. Binding a section row
 * creates a fresh AppDrawerGridAdapter, fills it with styled AppItems through bindRecommended, and
 * records it in gridAdapters under the title. Every grid shares one RecycledViewPool. A row titled
 * "hasHome" uses the header layout with the set-launcher description instead.
 */
package com.bp.launcher.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.applist.DragDropHelper;
import com.bp.applist.DragView;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.AppItem;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.wallpaper.t910000812.R;

public class AppDrawerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position-aligned with rows: titles.get(position) names the group shown at that position.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * This is the caller's own map, not a copy; setGroups adds a "recent" entry to it.
     */
    private Map<String, List<App>> groups;
    /**
     * Keyed by title; each bind replaces the entry for its title.
     */
    private Map<String, AppDrawerGridAdapter> gridAdapters = new HashMap<>();
    Listener listener;

    /**
     * A single pool shared by all section grids, so item views are reused across sections.
     */
    private final RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();

    /**
     * Nested grid adapter that also supplies the scrollbar's index letter for each position.
     */
    public static class AppDrawerGridAdapter extends FastItemAdapter<AppItem> implements com.turingtechnologies.materialscrollbar.INameableAdapter {
        private List<App> apps;

        public AppDrawerGridAdapter(List<App> list) {
            apps = list;
        }

        @Override
        public Character getCharacterForElement(int position) {
            // This returns the first character of the label, for example 'M' for "Maps", and '#'
            // for an out-of-range position, a null app or an empty label.
            return apps != null && position < apps.size() &&
                    apps.get(position) != null && apps.get(position).getLabel().length() > 0
                    ? apps.get(position).getLabel().charAt(0) : '#';
        }
    }

    public List<String> getTitles() {
        return titles;
    }

    public int indexOfTitle(String title) {
        // Returns -1 when the title is absent.
        return titles.contains(title) ? titles.indexOf(title) : -1;
    }

    public Map<String, List<App>> getGroups() {
        return groups;
    }

    public void setGroups(Map<String, List<App>> appGroup, boolean z) {
        // Null or empty input is ignored, leaving the previous titles and groups in place.
        if (appGroup == null || appGroup.size() == 0) {
            return;
        }

        this.groups = appGroup;
        this.titles.clear();

        boolean hasRecomm = false;
        // Keys {"B","recomm","A"} become [recomm, A, B]; with recent apps present this becomes
        // [recomm, recent, A, B].
        for (String title : appGroup.keySet()) {
            if (title.equals("recomm")) {
                hasRecomm = true;
            } else {
                this.titles.add(title);
            }
        }
        Collections.sort(this.titles);
        if (hasRecomm) {
            this.titles.add(0, "recomm");
        }

        // Failures while reading recent apps are logged and swallowed, so the titles already built
        // are kept.
        try {
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                List<App> recentApps = BpApplication.getHomeActivity().getRecentAppManager().getRecentApps();
                // "recent" is added only when there are recent apps, and it is added to both
                // titles and groups so their sizes stay equal.
                if (recentApps.size() > 0) {
                    if (hasRecomm) {
                        this.titles.add(1, "recent");
                    } else {
                        this.titles.add(0, "recent");
                    }
                    this.groups.put("recent", recentApps);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Despite its name, this method fills the grid for every section. A null list adds nothing and
     * null entries are skipped.
     */
    public void bindRecommended(AppDrawerGridAdapter adapter, List<App> apps) {
        if (apps == null) {
            return;
        }

        Logger.logInfo("recommApp apps size = " + apps.size());
        List<AppItem> items = new ArrayList();
        for (int i = 0; i < apps.size(); ++i) {
            App app = apps.get(i);
            if (app != null) {
                Logger.logInfo("recommApp bindview : " + app._label);
                AppItem appItem = new AppItem(app);
                appItem.setIconSize(BpApplication.getInstance(), 60);
                appItem.setTextColor((int) 0xFFFFFFFF);
                appItem.setLabelVisible(AppEnvironment.getAppSettings().isDrawerShowLabel());
                appItem.setLabelSize(BpApplication.getInstance(), 8);
                appItem.setLabelGravity(Gravity.CENTER);
                appItem.setIconGravity(Gravity.TOP);
                appItem.setShadowEnabled(false);
                appItem.setClickListener(new AppDrawerClickListener(this, app));
                // With a listener set, long presses go to it; otherwise a long press starts a drag
                // of a new app Item from the drawer.
                if (this.listener != null) {
                    appItem.setLongClickListener(new AppDrawerLongClickListener(this, app));
                } else {
                    appItem.setLongClickListener(DragDropHelper.createDragListener(Item.newAppItem(app), DragView.DRAWER, null));
                }
                items.add(appItem);
            }
        }

        Logger.logInfo("recommApp item size: " + items.size());
        adapter.add(items);
    }

    public void setListener(Listener appClickListener) {
        this.listener = appClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the groups size, which equals the titles size because setGroups
        // adds every key, plus "recent", to both.
        Map<String, List<App>> map = this.groups;
        if (map == null) {
            return 0;
        }
        return map.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a row titled exactly "hasHome" is type 1, the header; every other row is type 2, a
        // section.
        return "hasHome".equals(this.titles.get(position)) ? 1 : 2;
    }

    public static class AppDrawerItemViewHolder extends RecyclerView.ViewHolder {
        TextView charText;
        ImageView recentIcon;
        RecyclerView iconList;

        public AppDrawerItemViewHolder(View itemView) {
            super(itemView);
            charText = itemView.findViewById(R.id.tv_appitem_charactor);
            recentIcon = itemView.findViewById(R.id.iv_recent);
            iconList = itemView.findViewById(R.id.rv_appitem_icons);
            // The icons in each section are laid out in four columns.
            iconList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            iconList.setNestedScrollingEnabled(false);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView descText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.tv_set_launcher_desc);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Section branch: "recent" and "recomm" rows show an icon instead of the letter; other
        // rows show the title text.
        if (getItemViewType(position) == 2) {
            String title = this.titles.get(position);
            List<App> apps = this.groups.get(title);
            if ("recent".equals(title)) {
                ((AppDrawerItemViewHolder) holder).charText.setVisibility(View.GONE);
                ((AppDrawerItemViewHolder) holder).recentIcon.setImageResource(R.drawable.recent_icon);
                ((AppDrawerItemViewHolder) holder).recentIcon.setVisibility(View.VISIBLE);
            } else if ("recomm".equals(title)) {
                ((AppDrawerItemViewHolder) holder).charText.setVisibility(View.GONE);
                ((AppDrawerItemViewHolder) holder).recentIcon.setImageResource(R.drawable.app_search_recomm);
                ((AppDrawerItemViewHolder) holder).recentIcon.setVisibility(View.VISIBLE);
            } else {
                ((AppDrawerItemViewHolder) holder).charText.setVisibility(View.VISIBLE);
                ((AppDrawerItemViewHolder) holder).recentIcon.setVisibility(View.GONE);
                ((AppDrawerItemViewHolder) holder).charText.setText(title);
            }

            ((AppDrawerItemViewHolder) holder).iconList.setHasFixedSize(true);
            ((AppDrawerItemViewHolder) holder).iconList.setNestedScrollingEnabled(false);
            ((AppDrawerItemViewHolder) holder).iconList.setItemViewCacheSize(200);
            ((AppDrawerItemViewHolder) holder).iconList.setRecycledViewPool(recycledPool);
            // A new grid adapter is built on every bind, so the section's items are rebuilt each
            // time the row scrolls into view.
            AppDrawerGridAdapter gridAdapter = new AppDrawerGridAdapter(apps);
            this.gridAdapters.put(title, gridAdapter);
            this.bindRecommended(gridAdapter, apps);
            ((AppDrawerItemViewHolder) holder).iconList.setAdapter(gridAdapter);
        } else {
            // The header text is the description string with the app name substituted into it.
            String desc = String.format(
                    BpApplication.getApplication().getString(R.string.app_search_set_skull_launcher),
                    BpApplication.getApplication().getString(org.cocos2dx.lib.R.string.app_name));
            ((HeaderViewHolder)holder).descText.setText(desc);
            ((HeaderViewHolder) holder).itemView.setOnClickListener(new SearchClickListener(this));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 inflates the section layout; any other type inflates the header layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_gride, parent, false);
            return new AppDrawerItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_gride, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    /**
     * Receives app taps and long presses from every section grid; the boolean from onAppLongClick
     * is returned to the long-press event.
     */
    public interface Listener {
        void onAppClick(App app);
        boolean onAppLongClick(App app);
    }
}
