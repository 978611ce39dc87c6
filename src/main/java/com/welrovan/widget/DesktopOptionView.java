package com.welrovan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.viewutils.AppItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import live.wallpaper.t910000812.R;

/**
 * The page options shown while the desktop is in edit mode, in two rows of three: remove page,
 * make home page, lock; add widget, add action, theme. Each entry's identifier is its string id.
 */
public class DesktopOptionView extends FrameLayout {

    /**
     * Told which page option was chosen.
     */
    public interface DesktopOptionListener {
        void onRemovePage();

        void onSetHomePage();

        void onPickWidget();

        void onPickAction();

        void onLaunchThemeSettings();
    }

    @SuppressWarnings("unchecked")
    final FastItemAdapter<AppItem>[] itemViews = new FastItemAdapter[2];
    DesktopOptionListener listener;
    private final LinearLayout rows;

    public DesktopOptionView(Context context) {
        this(context, null);
    }

    public DesktopOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        getViewTreeObserver().addOnGlobalLayoutListener(new ColumnLayoutListener(this, padding, Typeface.DEFAULT,
                new DesktopOptionClickListener(this)));
    }

    public void setDesktopOptionListener(DesktopOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the two rows once the width is known; each column is columnWidth wide.
     */
    void initItems(Typeface typeface, com.mikepenz.fastadapter.listeners.OnClickListener<AppItem> clickListener, int columnWidth) {
        int[][] labels = {{R.string.remove, R.string.home, R.string.lock},
                {R.string.widget, R.string.action, R.string.pref_title__theme}};
        int[][] icons = {{android.R.drawable.ic_menu_delete, R.drawable.ic_star_border_white_36dp, R.drawable.ic_lock_open_white_36dp},
                {android.R.drawable.ic_menu_add, R.drawable.ic_apps_white_48dp, R.drawable.ic_theme_36dp}};
        rows.removeAllViews();
        for (int row = 0; row < 2; row++) {
            itemViews[row] = new FastItemAdapter<>();
            for (int i = 0; i < 3; i++) {
                AppItem item = new AppItem(labels[row][i], getResources().getString(labels[row][i]),
                        ContextCompat.getDrawable(getContext(), icons[row][i]));
                item.setIconGravity(Gravity.TOP);
                item.setGravity(Gravity.CENTER);
                item.setIconSize(getContext(), 36);
                item.setItemPadding(getContext(), 8);
                itemViews[row].add(item);
            }
            itemViews[row].withOnClickListener(clickListener);
            RecyclerView list = new RecyclerView(getContext());
            list.setLayoutManager(new GridLayoutManager(getContext(), 3));
            list.setAdapter(itemViews[row]);
            rows.addView(list, new LinearLayout.LayoutParams(columnWidth * 3, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        updateLockIcon(AppEnvironment.getAppSettings().isDesktopLock());
    }

    /**
     * Shows the home star filled when the page shown is the home page.
     */
    public void setHomeSelected(boolean home) {
        post(new StarIconUpdater(this, home));
    }

    public void updateLockIcon(boolean locked) {
        post(new LockIconUpdater(this, locked));
    }
}
