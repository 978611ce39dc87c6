package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bp.BpApplication;

import java.io.File;

public class ThemeImgMode implements NotifyResModel, Parcelable {

    public String guidePath;
    public int id;
    private String previewCachePath;
    public boolean downloadFail;

    public ThemeImgMode() {
    }

    @Override
    public String getClickUrl() {
        return null;
    }

    @Override
    public int getResId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getPkgName() {
        return null;
    }

    @Override
    public String getPreviewCachePath() {
        // Returns null even after getLocalFile has set the private cache path; that path is
        // reachable only through getLocalFile.
        return null;
    }

    @Override
    public String getGuidePath() {
        return guidePath;
    }

    public String getImgPath() {
        String img = guidePath;
        File localFile = getLocalFile();
        // Existence is checked here because getLocalFile returns a path whether or not the file
        // has been downloaded yet.
        if (localFile != null && localFile.exists()) {
            img = "file://" + localFile.getAbsolutePath();
        }
        return img;
    }

    @Override
    public File getLocalFile() {
        try {
            if (!TextUtils.isEmpty(previewCachePath)) {
                return new File(previewCachePath);
            }
            String cacheFileName = BpApplication.cacheStore.hashKey(guidePath);
            // An empty hash leaves previewCachePath unset and returns null; any exception also
            // ends in null.
            if (!TextUtils.isEmpty(cacheFileName)) {
                previewCachePath = BpApplication.dataPath + File.separator + "theme_preview" + File.separator + cacheFileName;
                return new File(previewCachePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor below. The cached path travels along, so a
        // restored copy skips rehashing.
        dest.writeString(this.guidePath);
        dest.writeInt(this.id);
        dest.writeByte(this.downloadFail ? (byte) 1 : (byte) 0);
        dest.writeString(this.previewCachePath);
    }

    protected ThemeImgMode(Parcel in) {
        this.guidePath = in.readString();
        this.id = in.readInt();
        this.downloadFail = in.readByte() != 0;
        this.previewCachePath = in.readString();
    }

    public static final Creator<ThemeImgMode> CREATOR = new Creator<ThemeImgMode>() {
        @Override
        public ThemeImgMode createFromParcel(Parcel source) {
            return new ThemeImgMode(source);
        }

        @Override
        public ThemeImgMode[] newArray(int size) {
            return new ThemeImgMode[size];
        }
    };
}
