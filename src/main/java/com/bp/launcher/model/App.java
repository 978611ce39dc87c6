package com.bp.launcher.model;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * An app that can be launched from the launcher: label, package and activity class, and its icon.
 * type 0 is an installed app; other types are entries recommended from the store.
 */
public class App {
    public String _label;
    public String _packageName;
    public String _className;
    public int type;
    private Drawable icon;

    public App() {
    }

    public App(PackageManager pm, ResolveInfo info) {
        _label = String.valueOf(info.loadLabel(pm));
        _packageName = info.activityInfo.packageName;
        _className = info.activityInfo.name;
        icon = info.loadIcon(pm);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return _label;
    }

    public String getPackageName() {
        return _packageName;
    }

    public String getClassName() {
        return _className;
    }

    /**
     * The flattened component name, the form in which hidden apps are saved.
     */
    public String getComponentName() {
        return new ComponentName(String.valueOf(_packageName), String.valueOf(_className)).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof App)) {
            return false;
        }
        App app = (App) o;
        return equalsText(_packageName, app._packageName) && equalsText(_className, app._className)
                && equalsText(_label, app._label);
    }

    private static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (_packageName + "/" + _className).hashCode();
    }
}
