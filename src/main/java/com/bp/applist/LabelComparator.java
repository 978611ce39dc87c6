/*
 * Orders apps by label with the default-locale Collator, so sorting follows that locale's rules
 * instead of raw character codes.
 */
package com.bp.applist;

import com.bp.launcher.model.App;

import java.text.Collator;
import java.util.Comparator;

class LabelComparator implements Comparator<App> {
    final AppManager owner;

    LabelComparator(AppManager appManager) {
        owner = appManager;
    }

    @Override
    public int compare(App app1, App app2) {
        return Collator.getInstance().compare(app1._label, app2._label);
    }
}
