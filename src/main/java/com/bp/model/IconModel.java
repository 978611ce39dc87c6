/*
 * Describes one downloadable icon resource and maps it to a local preview cache file. Two
 * instances are equal when their series names, built from typeName and iconId, match. getLocalFile
 * derives the cache path from previewPath once and stores it in previewCachePath. That field is
 * then carried through the Parcel, so a restored copy reuses it. NotifyResModel methods with no
 * icon meaning return 0 or null.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bp.BpApplication;

import java.io.File;

public class IconModel implements Parcelable, NotifyResModel {

    public int iconId;
    public String title;
    public String previewPath;
    public String resourcePath;
    public String typeName;//tag
    public String guidePath;
    public String previewGuide1;
    public String previewGuide2;
    public String previewGuide3;
    public String previewGuide4;
    public boolean isAd;
    public long updateTime;
    public String previewCachePath;
    public boolean downloadFail;

    public IconModel() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof IconModel) {
            try {
                IconModel iconModel = (IconModel) obj;
                // Equality rests only on getSeriesName. Two icons with typeName "wp" and iconId 7
                // both give "wp_7" and match whatever their titles or paths; a null typeName
                // yields "null_7".
                return this.getSeriesName().equals(iconModel.getSeriesName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Arguments that are not an IconModel fall back to identity comparison.
        return super.equals(obj);
    }

    @Override
    public int getResId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPkgName() {
        return null;
    }

    @Override
    public String getPreviewCachePath() {
        return previewCachePath;
    }

    @Override
    public String getGuidePath() {
        // Returns previewPath, the same value getLocalFile hashes, not the guidePath field.
        return previewPath;
    }

    @Override
    public File getLocalFile() {
        try {
            // A cached path is returned as is, without checking that the file exists.
            if (!TextUtils.isEmpty(previewCachePath)) {
                return new File(previewCachePath);
            }
            // Otherwise the file name comes from hashing previewPath. The resulting path,
            // dataPath/icons/<hash>, is stored so later calls skip the hashing.
            String cacheFileName = BpApplication.cacheStore.hashKey(previewPath);
            if (!TextUtils.isEmpty(cacheFileName)) {
                previewCachePath = BpApplication.dataPath + File.separator + "icons" + File.separator + cacheFileName;
                return new File(previewCachePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the hash is empty or any step throws, so callers must handle null.
        return null;
    }

    public String getSeriesName() {
        return typeName + "_" + iconId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iconId);
        dest.writeString(this.title);
        dest.writeString(this.previewPath);
        dest.writeString(this.resourcePath);
        dest.writeString(this.typeName);
        dest.writeString(this.guidePath);
        dest.writeString(this.previewGuide1);
        dest.writeString(this.previewGuide2);
        dest.writeString(this.previewGuide3);
        dest.writeString(this.previewGuide4);
        // Field order here must match the Parcel constructor exactly. downloadFail is not written,
        // so it reads back false.
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
        dest.writeLong(this.updateTime);
        dest.writeString(this.previewCachePath);
    }

    @Override
    public String getClickUrl() {
        return null;
    }

    protected IconModel(Parcel in) {
        this.iconId = in.readInt();
        this.title = in.readString();
        this.previewPath = in.readString();
        this.resourcePath = in.readString();
        this.typeName = in.readString();
        this.guidePath = in.readString();
        this.previewGuide1 = in.readString();
        this.previewGuide2 = in.readString();
        this.previewGuide3 = in.readString();
        this.previewGuide4 = in.readString();
        this.isAd = in.readByte() != 0;
        this.updateTime = in.readLong();
        this.previewCachePath = in.readString();
    }

    public static final Creator<IconModel> CREATOR = new Creator<IconModel>() {
        @Override
        public IconModel createFromParcel(Parcel source) {
            return new IconModel(source);
        }

        @Override
        public IconModel[] newArray(int size) {
            return new IconModel[size];
        }
    };
}
