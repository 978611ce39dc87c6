/*
 * Holds one shared list of launchable apps and refreshes it on an AsyncTask. A type 100 load
 * publishes the apps saved in the widget store so something shows at once. Its completion chains a
 * type 101 load, which queries the PackageManager for launcher activities and saves the result
 * back. After each load, refreshApps derives the visible, browser, contacts, main and quick-app
 * entries and caches icons, and notifyCallbacks hands the list to registered filters. The lists
 * are written on the executor thread and read by other callers without locking.
 */
package com.bp.applist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bp.BpApplication;
import com.bp.desktop.callback.AppListFilter;
import com.bp.desktop.callback.SelectableItem;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.model.QuicAppModle;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppManager {
    private static AppManager instance;
    /**
     * Read from settings once, at construction. refreshApps writes the matching App into each
     * entry's app field.
     */
    private final List<QuicAppModle> quickApps = BpApplication.settings.getApps();
    private final List<App> allApps = new ArrayList<>();
    private final List<App> cachedApps = new ArrayList<>();
    private final List<App> launcherApps = new ArrayList<>();
    private final List<App> visibleApps = new ArrayList<>();

    /**
     * Filters waiting for the app list; each one is dropped once its matches returns true.
     */
    public final List<AppListFilter> callbacks = new ArrayList<>();
    public final List<SelectableItem> observers = new ArrayList<>();

    private App browserApp;
    private App contactsApp;
    private App mainApp;
    private AsyncTask loadTask;
    /**
     * Held while a task runs and started only after a type 101 load finishes; a newer request
     * overwrites an older one.
     */
    private Integer pendingRequest;
    private PackageManager packageManager;
    private Context context;

    /**
     * Set when the first load completes and never reset. filterInstalledApps does nothing until it
     * is true.
     */
    public boolean loaded;

    private class LoadTask extends AsyncTask<Integer, Integer, Boolean> {
        private List<App> previousApps;

        @Override
        protected Boolean doInBackground(Integer... requestType) {
            // Only a 101 request returns true. A false result makes onPostExecute chain a 101
            // load, and that also happens when the request can't be read and stays 0.
            boolean loadApps = false;
            int request = 0;

            try {
                request = requestType[0];
                // 100 - saved apps, otherwise - installed launcher apps
                if (request == 100) {
                    cachedApps.clear();
                    List<App> localSavedCachedApps = AppEnvironment.getWidgetStore().getSavedApps();
                    // When the store is empty, cachedApps stays empty, so the first pass publishes
                    // an empty list until the chained launcher load runs.
                    if (localSavedCachedApps != null && localSavedCachedApps.size() > 0) {
                        // use the apps saved previously as cachedApps
                        cachedApps.addAll(localSavedCachedApps);
                        AppEnvironment.getWidgetStore().saveItems(AppEnvironment.getWidgetStore().pendingItems);
                        AppEnvironment.getWidgetStore().pendingItems.clear();
                    }
                } else {
                    // Any request other than 100 rebuilds launcherApps from a fresh launcher
                    // query; the contains check relies on App.equals to drop repeated entries.
                    launcherApps.clear();
                    final Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
                    launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    final List<ResolveInfo> activities = packageManager.queryIntentActivities(launcherIntent, 0);
                    for (ResolveInfo info : activities) {
                        App app = new App(packageManager, info);
                        if (!launcherApps.contains(app) && !"live.wallpaper.t910000812".equals(app._packageName)) {
                            launcherApps.add(app);
                        }
                    }
                }

                // Only 101 publishes the launcher query; every other request, including unknown
                // values, publishes cachedApps.
                if (request == 101) {
                    allApps.clear();
                    allApps.addAll(launcherApps);
                } else {
                    allApps.clear();
                    allApps.addAll(cachedApps);
                }
                refreshApps();

                // Only the launcher result is saved, so the next 100 request shows the latest
                // fully loaded list.
                if (request == 101) {
                    AppEnvironment.getWidgetStore().saveApps(allApps);
                }

                DesktopLayouts.addDefaultDesktopItems(AppEnvironment.getWidgetStore());
                DesktopLayouts.addAppFolders(AppEnvironment.getWidgetStore(), launcherApps);
                DesktopLayouts.addDockItems(AppEnvironment.getWidgetStore());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Placed outside the try so that a 101 load that throws still reports true and does
            // not chain another launcher load.
            if (request == 101) {
                loadApps = true;
            }

            return loadApps;
        }

        @Override
        protected void onCancelled() {
            previousApps = null;
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            previousApps = new ArrayList<>(allApps);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean loadApps) {
            try {
                loaded = true;
                notifyCallbacks(allApps);

                // saved apps were shown; now load the installed ones
                if (!loadApps) {
                    // A finished non-101 load is followed by a 101 load. pendingRequest waits for
                    // that chained load to finish before it starts.
                    loadTask = new LoadTask().executeOnExecutor(ThreadPoolManager.getExecutor(), 101);
                } else if (pendingRequest != null) {
                    int nextRequest = pendingRequest;
                    pendingRequest = null;
                    loadTask = new LoadTask().executeOnExecutor(ThreadPoolManager.getExecutor(), nextRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks allApps in load order, before sorting. For contacts, browser and the main app the last
     * matching app wins, and values from an earlier load stay when nothing matches in this pass.
     * visibleApps receives the social apps in that order, and allApps is sorted by label at the
     * end.
     */
    private void refreshApps() {
        visibleApps.clear();

        for (App app : allApps) {
            if (app._packageName.toLowerCase().contains("contacts")) {
                contactsApp = app;
            }

            if (app._packageName.toLowerCase().contains(AppConstants.browserKeywords[1])) {
                browserApp = app;
            } else if (app._packageName.toLowerCase().contains(AppConstants.browserKeywords[0])) {
                browserApp = app;
            }

            for (int i = 0; i < AppConstants.socialApps.length; i++) {
                String socialPkg = AppConstants.socialApps[i];

                if (socialPkg.equals(app._packageName)) {
                    visibleApps.add(app);
                    break;
                }
            }

            for (int i = 0; i < AppConstants.messagingApps.length; i++) {
                String messagePkg = AppConstants.messagingApps[i];

                if (messagePkg.equals(app._packageName)) {
                    mainApp = app;
                    break;
                }
            }

            if (quickApps.size() > 0) {

                for (int i = 0; i < quickApps.size(); i++) {
                    QuicAppModle quickApp = quickApps.get(i);

                    // Only the first quick-app entry with this package is linked to the app.
                    if (!TextUtils.isEmpty(quickApp.pkgName) && quickApp.pkgName.equals(app._packageName)) {
                        quickApp.app = app;
                        break;
                    }
                }
            }

            // cache icon
            cacheIcon(app);
        }

        // A label-only placeholder appended after the social apps, so visibleApps always ends with
        // it.
        App app = new App();
        app._label = "More";
        visibleApps.add(app);

        Collections.sort(allApps, new LabelComparator(this));

    }

    public List<App> getAllApps() {
        return allApps;
    }

    public List<App> getVisibleApps() {
        return visibleApps;
    }

    public App getMainApp() {
        return mainApp;
    }

    public void clearListeners() {
        if (observers != null) {
            observers.clear();
        }

        if (callbacks != null) {
            callbacks.clear();
        }
    }

    /**
     * Created lazily without synchronization. The first context supplies the PackageManager kept
     * for the instance's whole life; setContext replaces only the stored context.
     */
    public static AppManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppManager(context);
        }
        return instance;
    }

    public AppManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public App getBrowserApp() {
        return browserApp;
    }

    public App getContactsApp() {
        return contactsApp;
    }

    public void loadApps(int requestType) {
        // A pending task is left alone, so that request is dropped. A request made while a task
        // runs is held and started once that task and its chained load have finished.
        if (loadTask == null || (loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            loadTask = new LoadTask().executeOnExecutor(ThreadPoolManager.getExecutor(), requestType);
        } else if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            pendingRequest = requestType;
        }
    }

    /**
     * Requires both the package and the class of the intent's component to match. It iterates over
     * a copy so a reload that changes allApps doesn't disturb the loop, and an app whose fields
     * throw is logged and skipped.
     */
    public App findApp(Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            List<App> list = new ArrayList<>();
            list.addAll(allApps);

            String pkgName = intent.getComponent().getPackageName();
            String className = intent.getComponent().getClassName();
            for (App app : list) {
                if (app == null) {
                    continue;
                }

                try {
                    if (app._className.equals(className) && app._packageName.equals(pkgName)) {
                        return app;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }

            }
        }
        return null;
    }

    public List<App> getApps(Context context, boolean all) {
        if (all) {
            return getAllApps();
        } else {
            return getAppList();
        }
    }

    public App getItemApp(Item item) {
        App app = findApp(item.getIntent());
        return app;
    }

    public App resolveApp(Intent intent) {
        try {
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
            App itemApp = new App(packageManager, resolveInfo);
            return itemApp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any package change triggers a full launcher reload, queued the same way as in loadApps.
     */
    public void onAppsChanged(Context context, Intent intent) {
        loadApps(101);
    }

    public List<App> getAppList() {
        return allApps;
    }

    public void addCallback(AppListFilter filter) {
        callbacks.add(filter);
    }

    public void reloadApps(int reqType) {
        loadApps(reqType);
    }

    public void addObserver(SelectableItem selectableItem) {
        observers.add(selectableItem);
    }

    /**
     * Removing through the iterator lets a filter be dropped during the loop; filters that don't
     * match stay for the next load.
     */
    public void notifyCallbacks(@NonNull List<App> appList) {
        try {
            for (Iterator<AppListFilter> iterator = callbacks.iterator(); iterator.hasNext(); ) {
                AppListFilter callback = iterator.next();

                if (callback.matches(appList)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the icon to a file named after the package, then recycles the bitmap at once, since
     * this method keeps only the saved file.
     */
    private void cacheIcon(App app) {
        try {
            Drawable iconDrawable = AppIcons.loadIcon(app._packageName);
            Bitmap iconBitmap = ActivityNavigator.drawableToBitmap(iconDrawable);

            ActivityNavigator.saveIconBitmap(BpApplication.getApplication(), iconBitmap, app._packageName);
            iconBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The installed app that dials, or null.
     */
    public App getPhoneApp() {
        List<App> apps = findApps(new Intent(Intent.ACTION_DIAL));
        return apps.isEmpty() ? null : apps.get(0);
    }

    /**
     * The installed app that takes pictures, or null.
     */
    public App getCameraApp() {
        List<App> apps = findApps(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE));
        return apps.isEmpty() ? null : apps.get(0);
    }

    /**
     * The installed music players.
     */
    public List<App> getMusicApps() {
        return findApps(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC));
    }

    /**
     * The launchable apps whose package handles the intent.
     */
    private List<App> findApps(Intent intent) {
        // Results follow allApps order, which is label order after a load, not the order the query
        // returns. If both "Phone" and "Dialer" handle the intent, getPhoneApp returns "Dialer".
        // Only apps already in allApps are counted.
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        List<App> apps = new ArrayList<>();
        for (App app : new ArrayList<>(allApps)) {
            if (app != null && packages.contains(app._packageName) && !apps.contains(app)) {
                apps.add(app);
            }
        }
        return apps;
    }

    public List<App> getHiddenApps() {
        return null;
    }

    /**
     * Acts only after a load and on a non-empty list. It removes uninstalled apps in place through
     * the iterator, and removals made before an exception are kept.
     */
    public void filterInstalledApps() {
        if (allApps.size() == 0) {
            return;
        }

        if (!loaded) {
            return;
        }

        try {
            for (Iterator<App> iterator = allApps.iterator(); iterator.hasNext(); ) {
                App app = iterator.next();

                if (!ObjectUtil.isAppInstalled(app._packageName)) {
                    iterator.remove();
                }
            }
        } catch (Exception classNotFoundException) {
            classNotFoundException.printStackTrace();
            Logger.logException(classNotFoundException);
        }
    }
}
