package com.bp.applist;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bp.launcher.model.App;
import com.bp.util.DimenUtil;
import com.bp.util.Logger;
import com.bp.util2.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URISyntaxException;

/**
 * Launcher helpers: dp and screen sizes, starting apps and intents, toasts, vibration, small view
 * animations and icon bitmaps.
 */
public class ActivityNavigator {

    public static int dpToPx(float dp) {
        return DimenUtil.dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return DimenUtil.getScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return DimenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return DimenUtil.getScreenHeight(context);
    }

    /**
     * The full display height, system bars included.
     */
    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Starts the app's launcher activity in a new task, growing out of the view when one is given.
     */
    public static void startApp(Context context, App app, View view) {
        if (app == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(app.getPackageName(), app.getClassName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (view != null) {
                context.startActivity(intent, ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Logger.logError("start app failed: " + app.getPackageName() + " " + e);
        }
    }

    public static void launchApp(Context context, App app, View view) {
        startApp(context, app, view);
    }

    public static void launchItem(Context context, App app, View view) {
        startApp(context, app, view);
    }

    public static void openActivity(Context context, App app, View view) {
        startApp(context, app, view);
    }

    /**
     * Starts the intent from the application context, in a new task.
     */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.logError("start activity failed: " + intent + " " + e);
        }
    }

    public static void startIntent(Intent intent) {
        startActivity(intent);
    }

    public static void showToast(Context context, int msgResId) {
        Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void vibrate(View view) {
        Vibrator vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(30);
        }
    }

    public static void fadeIn(long duration, View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration);
        }
    }

    public static void fadeOut(long duration, View... views) {
        for (View view : views) {
            view.animate().alpha(0f).setDuration(duration);
        }
    }

    /**
     * Expands a hidden (transparent) view into place, or collapses a shown one.
     */
    public static void animateView(long duration, View view) {
        boolean expand = view.getAlpha() < 1f;
        if (expand) {
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
        }
        view.animate().alpha(expand ? 1f : 0f).scaleX(expand ? 1f : 0.8f).scaleY(expand ? 1f : 0.8f).setDuration(duration);
    }

    /**
     * Presses the view in and out, then runs the action.
     */
    public static void runAfterClick(View view, Runnable action) {
        view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(80).withEndAction(() -> {
            view.animate().scaleX(1f).scaleY(1f).setDuration(80);
            action.run();
        });
    }

    public static void runWithContext(View view, Runnable action) {
        runAfterClick(view, action);
    }

    public static void navigate(View view, Runnable action) {
        runAfterClick(view, action);
    }

    /**
     * Maps a point from the first view's coordinates to the second view's.
     */
    public static Point resolveDropPoint(Point point, View from, View to) {
        int[] fromLocation = new int[2];
        int[] toLocation = new int[2];
        from.getLocationInWindow(fromLocation);
        to.getLocationInWindow(toLocation);
        return new Point(point.x + fromLocation[0] - toLocation[0], point.y + fromLocation[1] - toLocation[1]);
    }

    /**
     * Draws the drawable into a new bitmap at its own size, so the caller may recycle the result.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the icon to the cache as icons/<packageName>.png.
     */
    public static void saveIconBitmap(Context context, Bitmap bitmap, String packageName) {
        File dir = new File(context.getCacheDir(), "icons");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, packageName + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.logError("save icon failed: " + packageName + " " + e);
        }
    }

    /**
     * Parses an intent stored with Intent.toUri; returns null when the text is not one.
     */
    public static Intent getIntentFromString(String text) {
        try {
            return Intent.parseUri(text, 0);
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
