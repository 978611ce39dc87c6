package com.bp.module.themestore;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import live.wallpaper.t910000812.R;

/**
 * "More" from the wallpaper store: the paged theme list (ThemeMoreFragment) under a title bar
 * whose back icon closes the screen.
 */
public class MoreAppActivity extends AppCompatActivity {
    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout layoutTitle;
    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_more_app);
        ButterKnife.bind(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ThemeMoreFragment.newInstance())
                .commit();
    }

    void onViewClicked() {
        finish();
    }
}
