// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// a small working replacement with the members the app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A horizontally scrolling row of the adapter's title views (over its indicator, if any). It marks
 * the selected title, keeps it centred, and with skim-over on moves the selection across the titles
 * as the pager scrolls.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private boolean skimOver;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setLeftPadding(int padding) {
        content.setPadding(padding, 0, content.getPaddingRight(), 0);
    }

    public void setRightPadding(int padding) {
        content.setPadding(content.getPaddingLeft(), 0, padding, 0);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleContainer.removeAllViews();
        if (indicator instanceof View) {
            content.removeView((View) indicator);
        }
        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titleContainer.addView((View) title,
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
        if (!skimOver) {
            return;
        }
        // The page on the left keeps the selection on its right part; the next one gains it from
        // its left side.
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelectionChanged(1f - positionOffset, false);
            } else if (i == position + 1) {
                title.onSelectionChanged(positionOffset, true);
            } else {
                title.onSelectionChanged(0f, true);
            }
        }
        centerOn(position, positionOffset, false);
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            ((IPagerTitleView) titleContainer.getChildAt(i)).onSelectionChanged(i == position ? 1f : 0f, true);
        }
        centerOn(position, 0f, true);
    }

    /** Scrolls the row so the point between title position and the next one is in the middle. */
    private void centerOn(int position, float positionOffset, boolean smooth) {
        View title = titleContainer.getChildAt(position);
        if (title == null || getWidth() == 0) {
            return;
        }
        float center = titleContainer.getLeft() + title.getLeft() + title.getWidth() / 2f;
        View next = titleContainer.getChildAt(position + 1);
        if (next != null) {
            center += (next.getLeft() + next.getWidth() / 2f - title.getLeft() - title.getWidth() / 2f) * positionOffset;
        }
        int x = (int) (center - getWidth() / 2f);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            centerOn(selected, 0f, false);
        }
    }
}
