package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * An emoji category (a tab of the emoji screen) or an emoji pack on the left page: its id, title
 * and image.
 */
public class EmojiType implements NotifyResModel {
    public int id;
    public String title;
    public String resourcePath;
    public String _packageName;

    public EmojiType() {
    }

    @Override
    public int getResId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPkgName() {
        return _packageName;
    }

    @Override
    public String getPreviewCachePath() {
        return null;
    }

    @Override
    public String getGuidePath() {
        return resourcePath;
    }

    @Override
    public File getLocalFile() {
        return null;
    }

    @Override
    public String getClickUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(resourcePath);
        dest.writeString(_packageName);
    }

    protected EmojiType(Parcel in) {
        id = in.readInt();
        title = in.readString();
        resourcePath = in.readString();
        _packageName = in.readString();
    }

    public static final Parcelable.Creator<EmojiType> CREATOR = new Parcelable.Creator<EmojiType>() {
        @Override
        public EmojiType createFromParcel(Parcel source) {
            return new EmojiType(source);
        }

        @Override
        public EmojiType[] newArray(int size) {
            return new EmojiType[size];
        }
    };
}
