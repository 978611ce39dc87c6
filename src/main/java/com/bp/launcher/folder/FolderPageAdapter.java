/*
 * Serves a fixed list of pre-built page views to a ViewPager, using each view itself as the page
 * key.
 */
package com.bp.launcher.folder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FolderPageAdapter extends PagerAdapter {

    private List<View> pages = new ArrayList<>();
    private final Context context;

    public FolderPageAdapter(Context context, List<View> pages) {
        super();
        this.context = context;
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page view must not already have a parent, because addView throws on a view that is
        // already attached.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the view itself.
        return view == o;
    }
}
