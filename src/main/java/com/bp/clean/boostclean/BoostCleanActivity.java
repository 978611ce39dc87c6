package com.bp.clean.boostclean;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bp.applist.SettingsManager;
import com.bp.clean.boostclean.task.BoostCleanTask;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

/**
 * Memory boost screen: the home apps' icons fly into a spinning core while the background
 * processes are killed. The memory freed goes back to the left page as the result ("cleansize"),
 * or to the home screen's handler as message 18.
 */
public class BoostCleanActivity extends AppCompatActivity implements CleanCallback {
    /**
     * A boost started this soon after the last one kills nothing and reports the optimal state.
     */
    static final long BOOST_INTERVAL = 3 * 60 * 1000L;

    View rootView;
    View cleanAnimView;
    TextView resultView;
    final List<ImageView> iconViews = new ArrayList<>();
    Handler handler = new CleanHandler(this);
    BoostCleanTask boostCleaner = new BoostCleanTask(this);
    volatile long cleanSize;
    boolean firstStart = true;
    /**
     * Set when opened from the left page, which waits for the size as the activity result.
     */
    boolean returnResult;
    /**
     * Minimum spin time used by the view-form listeners (DelayedClearListener); this screen has
     * none.
     */
    boolean waitMinDuration;
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_boost);
        returnResult = getIntent().getBooleanExtra("fromleft", false);
        rootView = findViewById(R.id.clean_boost_root);
        cleanAnimView = findViewById(R.id.clean_boost_anim);
        resultView = findViewById(R.id.clean_boost_result);
        ViewGroup wheel = findViewById(R.id.clean_boost_wheel);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            iconViews.add((ImageView) wheel.getChildAt(i));
        }
        startTime = System.currentTimeMillis();
        SettingsManager settings = SettingsManager.getInstance();
        if (startTime - settings.getBoostLastTime() < BOOST_INTERVAL) {
            Logger.logInfo("boost skipped, last boost was recent");
            resultView.setText(R.string.optimal_now);
            resultView.setVisibility(View.VISIBLE);
            handler.post(new CleanDoneRunnable(this));
            return;
        }
        settings.setBoostLastTime(startTime);
        RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(600);
        spin.setRepeatCount(5);
        spin.setInterpolator(new LinearInterpolator());
        spin.setAnimationListener(new CleanAnimListener(this));
        cleanAnimView.startAnimation(spin);
        rootView.post(new IconLoadStarter(this));
    }

    /**
     * Flies the icon into the centre of the spinning core after the delay.
     */
    void animateIcon(ImageView view, int delay, boolean last) {
        float x = cleanAnimView.getX() + cleanAnimView.getWidth() / 2f - view.getX() - view.getWidth() / 2f;
        float y = cleanAnimView.getY() + cleanAnimView.getHeight() / 2f - view.getY() - view.getHeight() / 2f;
        rootView.postDelayed(new IconFlyAnim(this, view, last, x, y), delay);
    }

    void finishClean() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        runOnUiThread(() -> resultView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    public void setCleaning(boolean cleaning) {
        if (cleaning) {
            runOnUiThread(() -> resultView.setText(R.string.clean_boosting));
        }
    }

    @Override
    public void showToast(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onReleased(long size) {
        cleanSize = size;
        String text = size > 0 ? Formatter.formatFileSize(this, size) + getString(R.string.boost_released)
                : getString(R.string.optimal_now);
        runOnUiThread(() -> resultView.setText(text));
    }
}
