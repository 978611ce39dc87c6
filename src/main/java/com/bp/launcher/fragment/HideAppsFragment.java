/*
 * Lists every installed app, with a checkbox that shows whether its component name is in
 * hiddenPackages. A LoadAppsTask reads the hidden list from SettingsManager on the UI thread and
 * fills apps from AppManager in the background. It then binds the ListView and flips the loading
 * switcher to the content. onCreateView starts the first task, or a new one once the first has
 * finished, because an AsyncTask instance runs only once. Row clicks go to AppToggleListener, and
 * the adapter reads hiddenPackages every time it binds a row.
 */
package com.bp.launcher.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bp.applist.AppManager;
import com.bp.applist.SettingsManager;
import com.bp.launcher.model.App;
import com.bp.util.Logger;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class HideAppsFragment extends Fragment {
    private ListView appList;
    private AppAdapter appAdapter;
    private ViewSwitcher loadingSwitcher;
    /**
     * Filled from the settings by the first load task; a later one keeps the choices made since.
     */
    ArrayList<String> hiddenPackages = new ArrayList<>();
    /**
     * The first task, created with the fragment; onPreExecute compares against it to tell the
     * first run from later ones.
     */
    private LoadAppsTask loadTask = new LoadAppsTask();
    /**
     * Shared by the task, which fills it, and the adapter, which displays it.
     */
    private ArrayList<App> apps = new ArrayList<>();


    public class LoadAppsTask extends AsyncTask<String, Integer, String> {

        private LoadAppsTask() {}

        @Override
        protected void onPreExecute() {
            ArrayList<String> hides = SettingsManager.getInstance().getHiddenApps();
            // Only the first task copies the settings, so a rerun does not add the same names to
            // the list a second time.
            if (this == loadTask) hiddenPackages.addAll(hides);
            // Cleared before the background fill, so a rerun does not duplicate entries.
            apps.clear();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // Throwable is caught so the task still reaches onPostExecute, shows whatever apps
                // were added and leaves the loading view.
                loadInstalledApps();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // Runs on the UI thread after the background fill, so the adapter sees the complete
            // list.
            setupList();
            // Moves the switcher from its loading child to the next one; each finished task calls
            // it once.
            loadingSwitcher.showNext();
            super.onPostExecute(s);
        }
    }

    final void loadAppsInBackground() {

        Thread thread = new FinishThread(this);
        if (!thread.isAlive()) thread.start();
    }

    private void setupList() {

        // Looked up through the activity, so the fragment's view must be attached by the time the
        // task finishes.
        appList = (ListView) getActivity().findViewById(R.id.app_grid);
        appList.setFastScrollEnabled(true);
        appList.setFastScrollAlwaysVisible(false);
        appAdapter = new AppAdapter(getActivity(), this.apps);
        appList.setAdapter(this.appAdapter);
        appList.setOnItemClickListener(new AppToggleListener(this));
    }

    /**
     * Reuses row views, binding each one from the App at its position and from hiddenPackages.
     */
    private class AppAdapter extends ArrayAdapter<App> {

        private AppAdapter(Context context, ArrayList<App> apps) {
            super(context, R.layout.item_hide_apps, apps);
        }

        @NonNull
        @Override
        public View getView(int pos, View convertView, @NonNull ViewGroup parent) {

            View row = convertView;
            AppViewHolder appViewHolder;
            // Only a new row is inflated and given a holder; a recycled row keeps its holder in
            // the view tag.
            if (row == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = layoutInflater.inflate(R.layout.item_hide_apps, parent, false);

                appViewHolder = new AppViewHolder();
                appViewHolder.icon = (ImageView) row.findViewById(R.id.IVappIcon);
                appViewHolder.title = (TextView) row.findViewById(R.id.TVappName);
                appViewHolder.packageName = (TextView) row.findViewById(R.id.TVappPackage);
                appViewHolder.checkBox = (CheckBox) row.findViewById(R.id.CBappSelect);
                appViewHolder.checkedSwitcher = (ViewSwitcher) row.findViewById(R.id.viewSwitcherChecked);

                row.setTag(appViewHolder);
            } else {

                appViewHolder = (AppViewHolder) row.getTag();
            }

            final App app = getItem(pos);
            appViewHolder.packageName.setText(app.getClassName());
            appViewHolder.title.setText(app.getLabel());
            appViewHolder.icon.setImageDrawable(app.getIcon());
            // Clearing the animations makes a recycled row snap to its state instead of animating
            // while the list scrolls.
            appViewHolder.checkedSwitcher.setInAnimation(null);
            appViewHolder.checkedSwitcher.setOutAnimation(null);
            // Checkbox and switcher both follow membership of the component name in
            // hiddenPackages.
            appViewHolder.checkBox.setChecked(hiddenPackages.contains(app.getComponentName()));
            // Displayed child 1 marks a hidden app and child 0 a visible one; it is flipped only
            // when it differs, because a recycled row may show either.
            if (HideAppsFragment.this.hiddenPackages.contains(app.getComponentName())) {
                if (appViewHolder.checkedSwitcher.getDisplayedChild() == 0) {
                    appViewHolder.checkedSwitcher.showNext();
                }
            } else if (appViewHolder.checkedSwitcher.getDisplayedChild() == 1) {
                appViewHolder.checkedSwitcher.showPrevious();
            }

            return row;
        }
    }

    private class AppViewHolder {
        CheckBox checkBox;
        ImageView icon;
        TextView packageName;
        TextView title;
        ViewSwitcher checkedSwitcher;
    }

    /**
     * Called on the background thread; it only appends, and onPreExecute has cleared the list
     * first.
     */
    private void loadInstalledApps() {
        AppManager appManager = AppManager.getInstance(getContext());
        List<App> infoticles = appManager.getAllApps();
        apps.addAll(infoticles);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.request, container, false);

        loadingSwitcher = (ViewSwitcher) root.findViewById(R.id.viewSwitcherLoadingMain);

        FloatingActionButton backFab = (FloatingActionButton) root.findViewById(R.id.fab_rq);
        backFab.setOnClickListener(new BackClickListener(this));

        // execute is allowed only on a PENDING task, so the first view creation runs the original
        // task.
        if (loadTask.getStatus() == AsyncTask.Status.PENDING) loadTask.execute();

        // After the original has FINISHED, a later view creation runs a fresh instance. While a
        // task is still RUNNING, neither branch fires and that task binds the list itself.
        if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            new LoadAppsTask().execute();
        }

        return root;
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        Logger.logVerbose("onSaveInstanceState");
        super.onSaveInstanceState(savedInstanceState);
    }
}
