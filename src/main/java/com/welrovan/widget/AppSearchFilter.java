/*
 * Decides whether an app item matches the drawer search text using a case-insensitive substring
 * test on its label. Empty text matches every item.
 */
package com.welrovan.widget;

import com.bp.launcher.viewutils.AppItem;

class AppSearchFilter implements com.mikepenz.fastadapter.IItemAdapter.Predicate<AppItem>{

    final AppDrawerGrid drawerGrid;

    AppSearchFilter(AppDrawerGrid drawerGrid){

        this.drawerGrid = drawerGrid;
    }

    @Override
    public boolean filter(AppItem app, CharSequence constraint) {
        if(constraint.length()==0){
            return true;
        }
        // For example, the constraint "Cam" matches the label "Camera" because both are lowercased
        // before contains is called.
        String searchText = constraint.toString().toLowerCase();
        String line = app.label.toLowerCase();
        if(line.contains(searchText)){
            return true;
        }
        return false;
    }
}
