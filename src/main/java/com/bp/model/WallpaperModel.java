/*
 * Holds one wallpaper's metadata and runtime state, for list display and for passing between
 * Android components. getItemType maps the type fields to one of three adapter row kinds, and
 * equality rests on pkgName alone. The Parcelable pair writes and reads a fixed subset of fields
 * in the same order. Download progress and the ad object live in transient fields, so they stay
 * out of both Gson and the parcel.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bp.activity.WallpaperDownloader;
import com.bp.util.WallpaperUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.annotations.Expose;

import java.io.File;

public class WallpaperModel implements NotifyResModel, MultiItemEntity, Parcelable {

    public int id;
    public int isLike;
    public String pkgName;
    public String title;
    public String larPrePath;
    public String resPath;
    public String guidePath;
    public String previewGif;
    /**
     * Being transient, with both Expose flags false, keeps the downloader and ad objects out of
     * Gson output and input; writeToParcel never writes them either.
     */
    @Expose(serialize = false, deserialize = false)
    public transient WallpaperDownloader task;
    @Expose(serialize = false, deserialize = false)
    public transient UnifiedNativeAd googleAd;
    public boolean isGoogleAd;
    public boolean fromAssets;
    public byte wallpaperType;
    public byte level;

    /**
     * A value of 1 means unlocked (see isUnLock); the default 0 and any other value mean locked.
     */
    public byte unLock = 0;
    public byte type = 0;

    public boolean downloadFail; //是否下载失败
    public String previewCachePath; //预览图本地缓存路径

    public boolean isFirstUnLock = false; //是否已经为首次解锁过

    @Override
    public int getResId() {
        return 0;
    }

    @Override
    public String getClickUrl() {
        return null;
    }

    /**
     * 本地预览图存储文件
     */
    @Override
    public File getLocalFile() {
        try {
            // Returns null when guidePath is null or empty, and also when resolving the path
            // throws; otherwise it returns the file at the path WallpaperUtils builds from
            // guidePath.
            if (!TextUtils.isEmpty(this.guidePath)) {
                return new File(WallpaperUtils.getImagePath(this.guidePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    //是否已经准备好了
    public boolean hasReady() {
        // True only once a downloader is attached and its state equals 2; a missing task counts as
        // not ready.
        return task != null && task.state == 2;
    }


    public boolean isUnLock() {
        return unLock == 1;
    }

    public static final int ITEM_TYPE_AD = 0;

    public static final int ITEM_TYPE_NORMAL = 1;

    public static final int ITEM_TYPE_RECOMMEND = 2;

    @Override
    public int getItemType() {
        // wallpaperType 2 wins over the ad flag, so a recommended item with isGoogleAd set still
        // yields ITEM_TYPE_RECOMMEND (2); otherwise isGoogleAd picks ITEM_TYPE_AD (0) and its
        // absence ITEM_TYPE_NORMAL (1).
        if (wallpaperType == 2) {
            return ITEM_TYPE_RECOMMEND;
        } else {
            if (!isGoogleAd) {
                return ITEM_TYPE_NORMAL;
            } else {
                return ITEM_TYPE_AD;
            }
        }
    }

    @Override
    public String getPkgName() {
        return pkgName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getGuidePath() {
        return guidePath;
    }

    @Override
    public String getPreviewCachePath() {
        return previewCachePath;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality depends only on pkgName and is false whenever the other object's pkgName is
        // null, so two instances with null names never compare equal.
        return obj instanceof WallpaperModel && (((WallpaperModel) obj).pkgName != null && ((WallpaperModel) obj).pkgName.equals(this.pkgName));
    }

    @Override
    public String toString() {
        return "WallpaperModel{" +
                "pkgName='" + pkgName + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public WallpaperModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // adding, removing or reordering a field on only one side shifts every later value.
        dest.writeInt(this.id);
        dest.writeInt(this.isLike);
        dest.writeString(this.pkgName);
        dest.writeString(this.title);
        dest.writeString(this.larPrePath);
        dest.writeString(this.resPath);
        dest.writeString(this.guidePath);
        dest.writeString(this.previewGif);
        dest.writeByte(this.wallpaperType);
        dest.writeByte(this.level);
        dest.writeByte(this.unLock);
        dest.writeByte(this.type);
        // The boolean is stored as a byte, 1 for true and 0 for false, and read back by comparing
        // with 1.
        dest.writeByte(this.fromAssets ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields that writeToParcel does not write (task, googleAd, isGoogleAd, downloadFail,
     * previewCachePath, isFirstUnLock) come back here with their defaults.
     */
    protected WallpaperModel(Parcel in) {
        this.id = in.readInt();
        this.isLike = in.readInt();
        this.pkgName = in.readString();
        this.title = in.readString();
        this.larPrePath = in.readString();
        this.resPath = in.readString();
        this.guidePath = in.readString();
        this.previewGif = in.readString();
        this.wallpaperType = in.readByte();
        this.level = in.readByte();
        this.unLock = in.readByte();
        this.type = in.readByte();
        this.fromAssets = in.readByte() == 1;
    }

    public static final Parcelable.Creator<WallpaperModel> CREATOR = new Parcelable.Creator<WallpaperModel>() {
        @Override
        public WallpaperModel createFromParcel(Parcel source) {
            return new WallpaperModel(source);
        }

        @Override
        public WallpaperModel[] newArray(int size) {
            return new WallpaperModel[size];
        }
    };
}
