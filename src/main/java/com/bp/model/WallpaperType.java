package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wallpaper category of the launcher's wallpaper store: its code, name and icon.
 */
public class WallpaperType implements Parcelable {
    public int code;
    public String name;
    public String icon;

    public WallpaperType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeString(icon);
    }

    protected WallpaperType(Parcel in) {
        code = in.readInt();
        name = in.readString();
        icon = in.readString();
    }

    public static final Parcelable.Creator<WallpaperType> CREATOR = new Parcelable.Creator<WallpaperType>() {
        @Override
        public WallpaperType createFromParcel(Parcel source) {
            return new WallpaperType(source);
        }

        @Override
        public WallpaperType[] newArray(int size) {
            return new WallpaperType[size];
        }
    };
}
