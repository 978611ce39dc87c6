/*
 * Click handler for the category screen's back view; it calls plain finish on the
 * WallPaperCategoryActivity it was built with, with no custom transition.
 */
package com.bp.launcher.activity;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener
{
    WallPaperCategoryActivity activity;

    CategoryBackClickListener(WallPaperCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.finish();
    }
}
