/*
 * Base activity that applies the stored theme mode before its views are created and restarts
 * itself when that mode has changed by the time it resumes. onCreate picks one of three styles,
 * tints the home activity's desktop with the stored colour and its dock with a darker copy, then
 * calls super. onResume compares the current mode with the one saved at creation.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.bp.BpApplication;
import com.bp.applist.DesktopLayouts;
import com.bp.applist.SettingsManager;
import com.bp.util.ObjectUtil;

import live.wallpaper.t910000812.R;

public abstract class ThemeActivity extends LauncherBaseActivity
{
    private String savedThemeName;
    protected SettingsManager themeManager;

    protected void restartActivity()
    {
        // CLEAR_TASK with NEW_TASK replaces the whole task with the fresh instance, so the old one
        // goes away without an explicit finish.
        Intent intent = new Intent(this, getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        overridePendingTransition(0, 0);
        startActivity(intent);

    }

    /**
     * Scales each RGB channel by factor and keeps alpha unchanged; for example r=200, g=100, b=50
     * with 0.8 gives 160, 80, 40.
     */
    public int darkenColor(int color, double factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a,
                Math.max((int) (r * factor), 0),
                Math.max((int) (g * factor), 0),
                Math.max((int) (b * factor), 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.themeManager = SettingsManager.getInstance();
        this.savedThemeName = this.themeManager.getThemeMode();
        // setTheme takes effect only before the window content is created, which is why
        // super.onCreate comes last.
        if (this.themeManager.getThemeMode().equals("0"))
        {
            setTheme(R.style.NormalActivity_Light);
        }
        else if (this.themeManager.getThemeMode().equals("1"))
        {
            setTheme(R.style.NormalActivity_Dark);
        }else {
            // Any mode other than "0" or "1" falls through to the black style.
            setTheme(R.style.NormalActivity_Black);
        }

        if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
            DesktopLayouts.setDesktopColor(BpApplication.getHomeActivity(), themeManager.getDesktopColor());
            DesktopLayouts.setDockColor(BpApplication.getHomeActivity(), darkenColor(themeManager.getDesktopColor(), 0.8d));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (!this.themeManager.getThemeMode().equals(this.savedThemeName))
        {
            restartActivity();
            return;
        }
    }
}
