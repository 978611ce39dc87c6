package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A recommended app on the left page: its package and its medium and large preview images.
 */
public class APPCommModel implements NotifyResModel {
    public int id;
    public String title;
    public String pkgName;
    public String midPrePath;
    public String larPrePath;
    public String clickUrl;

    public APPCommModel() {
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
        return pkgName;
    }

    @Override
    public String getPreviewCachePath() {
        return null;
    }

    @Override
    public String getGuidePath() {
        return midPrePath;
    }

    @Override
    public File getLocalFile() {
        return null;
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(pkgName);
        dest.writeString(midPrePath);
        dest.writeString(larPrePath);
        dest.writeString(clickUrl);
    }

    protected APPCommModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        pkgName = in.readString();
        midPrePath = in.readString();
        larPrePath = in.readString();
        clickUrl = in.readString();
    }

    public static final Parcelable.Creator<APPCommModel> CREATOR = new Parcelable.Creator<APPCommModel>() {
        @Override
        public APPCommModel createFromParcel(Parcel source) {
            return new APPCommModel(source);
        }

        @Override
        public APPCommModel[] newArray(int size) {
            return new APPCommModel[size];
        }
    };
}
