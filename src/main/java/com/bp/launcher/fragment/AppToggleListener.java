/*
 * Keeps the fragment's hiddenPackages set in step with taps on the app list. Each tap flips the
 * row's checkbox. Checking adds the app's component name to the set and moves the row's view
 * switcher to child 1. Unchecking removes the name and moves the switcher back to child 0.
 */
package com.bp.launcher.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ViewSwitcher;

import com.bp.launcher.model.App;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

class AppToggleListener implements AdapterView.OnItemClickListener {

    final HideAppsFragment fragment;

    AppToggleListener(HideAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id){
        App app = (App) adapterView.getItemAtPosition(pos);
        CheckBox cb = view.findViewById(R.id.CBappSelect);
        ViewSwitcher vs = view.findViewById(R.id.viewSwitcherChecked);
        cb.toggle();
        if(cb.isChecked()){
            fragment.hiddenPackages.add(app.getComponentName());
            Logger.logVerbose("Selected App: " + app.getLabel());
            // The displayed-child guard matters because showNext on the last child wraps round to
            // child 0.
            if(vs.getDisplayedChild() == 0){
                vs.showNext();
            }
        } else {
            fragment.hiddenPackages.remove(app.getComponentName());
            Logger.logVerbose("Deselected App: " + app.getLabel());
            if(vs.getDisplayedChild() == 1){
                vs.showPrevious();
            }
        }
    }
}
