package com.bp.launcher.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.bp.launcher.fragment.HideAppsFragment;

import live.wallpaper.t910000812.R;

/**
 * Hosts the hidden-apps list opened from the home's settings; the list saves the choice and
 * closes this screen.
 */
public class HideAppsActivity extends LauncherBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.home2_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home2_fragment_container, new HideAppsFragment())
                    .commit();
        }
    }
}
