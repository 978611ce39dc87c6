package com.bp.launcher.model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.bp.applist.ItemLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Something placed on the desktop or in the dock: an app, a folder (group) of apps, a built-in
 * action shortcut or a custom view such as the clock. _x/_y are its cell, _spanX/_spanY its size.
 */
public class Item {

    public enum Type {
        APP,
        GROUP,
        ACTION,
        WIDGET
    }

    public Type _type;
    public String _label = "";
    public int _x;
    public int _y;
    public int _spanX = 1;
    public int _spanY = 1;
    public ItemLocation _location;
    public int _actionValue;
    public Intent _intent;
    private int id;
    private Drawable icon;
    private List<Item> items = new ArrayList<>();

    public Item() {
        id = new Random().nextInt();
    }

    public static Item newAppItem(App app) {
        Item item = new Item();
        item._type = Type.APP;
        item._label = app.getLabel();
        item.icon = app.getIcon();
        item._intent = toIntent(app);
        return item;
    }

    public static Item newGroupItem() {
        Item item = new Item();
        item._type = Type.GROUP;
        return item;
    }

    public static Item newActionItem(int action) {
        Item item = new Item();
        item._type = Type.ACTION;
        item._actionValue = action;
        return item;
    }

    /**
     * A custom view (widget) item; which view it shows is set later with setActionValue.
     */
    public static Item newCustomeViewItem(int value) {
        Item item = new Item();
        item._type = Type.WIDGET;
        item._actionValue = value;
        return item;
    }

    private static Intent toIntent(App app) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(app.getPackageName(), app.getClassName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * Gives the item a new id, as for a copy dragged out of the drawer.
     */
    public void reset() {
        id = new Random().nextInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Type getType() {
        return _type;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public Intent getIntent() {
        return _intent;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public List<Item> getGroupItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public int getX() {
        return _x;
    }

    public void setX(int x) {
        _x = x;
    }

    public int getY() {
        return _y;
    }

    public void setY(int y) {
        _y = y;
    }

    public void setSpanX(int spanX) {
        _spanX = spanX;
    }

    public void setSpanY(int spanY) {
        _spanY = spanY;
    }

    public void setActionValue(int actionValue) {
        _actionValue = actionValue;
    }

    public String getLocationInfo() {
        return _label + " " + _location + " x=" + _x + " y=" + _y + " span=" + _spanX + "x" + _spanY;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && ((Item) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
