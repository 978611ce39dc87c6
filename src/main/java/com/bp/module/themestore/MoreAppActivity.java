package com.bp.module.themestore;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bp.common.act.BaseActivity;

import live.wallpaper.t910000812.R;

/**
 * "More" from the wallpaper store: the paged theme list (ThemeMoreFragment) under a title bar
 * whose back icon closes the screen.
 */
public class MoreAppActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout layoutTitle;
    FrameLayout fragmentContainer;
    private MoreAppActivity_ViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_more_app);
        binding = new MoreAppActivity_ViewBinding(this, getWindow().getDecorView());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ThemeMoreFragment.newInstance())
                .commit();
    }

    void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        binding.unbind();
        super.onDestroy();
    }
}
