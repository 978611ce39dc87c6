package com.bp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.bp.util2.AppContext;
import com.welrovan.widget.AppItemView;

/**
 * Plays the host's part for the app under Robolectric, as Android would: it starts the launcher
 * activity that the manifest names, lets the main looper run, follows each activity that the app
 * starts, and can print what a screen shows.
 */
public final class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> screens = new ArrayList<>();
    public boolean print;

    /** Installs an app on the device with a launcher activity that also handles the given actions. */
    public void install(String pkg, String label, String... actions) {
        installPackage(pkg, 0);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, launcher);
        for (String action : actions) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    /** Installs a package with the given application flags and content providers. */
    public void installPackage(String pkg, int flags, ProviderInfo... providers) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        if (providers.length > 0) {
            info.providers = providers;
        }
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity the intent names. */
    public Activity start(Intent intent) {
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            screens.add(activity);
            show(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for the given time, giving the app's background work (network, disk)
     * real time to answer, then starts the activity the app asked for, if any.
     */
    public Activity follow(Duration time) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /**
     * Sets the app's process-wide context as a new process has it (a test's earlier application
     * stays in the static otherwise) and waits, up to five seconds, for the application's background
     * init.
     */
    public void awaitInit() throws InterruptedException {
        ReflectionHelpers.setStaticField(AppContext.class, "appContext", app);
        for (int i = 0; i < 100 && !BpApplication.initialized; i++) {
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public void await(BooleanSupplier condition) {
        for (int i = 0; i < 5 && !condition.getAsBoolean(); i++) {
            settle();
        }
    }

    /** Lets the main looper's time pass in steps of 100 ms, with real time for background threads. */
    public void pass(int millis) throws InterruptedException {
        for (int t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Lets background threads post their results, and runs what they post, for up to two seconds. */
    public void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the screen's class and its visible views, with the texts they show. */
    public void show(Activity activity) {
        if (!print) {
            return;
        }
        System.out.println("=== screen: " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "  ");
    }

    private void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + name(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof AppItemView ? " \"" + ((AppItemView) view).getLabel() + "\"" : "";
        if (!(view instanceof ViewGroup) || !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), id.isEmpty() ? indent : indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }
}
