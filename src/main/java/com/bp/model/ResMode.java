/*
 * Describes one downloadable resource entry with flags, several title variants, preview and
 * resource paths and a lock state, and can be passed as a Parcel. The lock state lives in the
 * unLock byte, which starts at 0 and counts as unlocked only when it is exactly 1. resType and the
 * WallpaperDownloader task exist only at runtime and are not written to the Parcel.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bp.activity.WallpaperDownloader;

public class ResMode implements Parcelable {

    public int resourceId;
    public String pkgName;
    public int resourceType;
    public int typeId;
    public int isNew;
    public int isLike;
    public int isHot;
    public int isNotification;
    public String title;
    public String titleSc;
    public String titleCt;
    public String previewPathLarge;
    public int hasPreviews;
    public boolean isad;
    public String resourcePath;
    public String guidePath;
    public int level;
    /**
     * 0 means locked. isUnLock treats every value other than 1, including negative bytes, as
     * locked.
     */
    public byte unLock;
    public String text;// 显示用的文字
    public int resType = 0;
    /**
     * Download job attached to this entry at runtime. It is not parceled, so a copy read from a
     * Parcel has it null.
     */
    public WallpaperDownloader task;

    public ResMode() {
        unLock = 0;
    }


    public boolean isUnLock() {
        return unLock == 1;
    }

    @Override
    public String toString() {
        // Leaves out isHot, isNotification, hasPreviews, the resource and guide paths, level and
        // lock state, so two entries can print the same yet differ.
        return "ResMode{" +
                "resourceId=" + resourceId +
                ", pkgName='" + pkgName + '\'' +
                ", resourceType=" + resourceType +
                ", typeId=" + typeId +
                ", isNew=" + isNew +
                ", isLike=" + isLike +
                ", title='" + title + '\'' +
                ", titleSc='" + titleSc + '\'' +
                ", titleCt='" + titleCt + '\'' +
                ", previewPathLarge='" + previewPathLarge + '\'' +
                ", isad=" + isad +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; the Parcel constructor must read the same fields in the
        // same sequence.
        dest.writeInt(this.resourceId);
        dest.writeString(this.pkgName);
        dest.writeInt(this.resourceType);
        dest.writeInt(this.typeId);
        dest.writeInt(this.isNew);
        dest.writeInt(this.isLike);
        dest.writeInt(this.isHot);
        dest.writeInt(this.isNotification);
        dest.writeString(this.title);
        dest.writeString(this.titleSc);
        dest.writeString(this.titleCt);
        dest.writeString(this.previewPathLarge);
        dest.writeInt(this.hasPreviews);
        dest.writeByte(this.isad ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourcePath);
        dest.writeString(this.guidePath);
        dest.writeInt(this.level);
        dest.writeInt(this.unLock);
    }

    protected ResMode(Parcel in) {
        // resType is not in the Parcel, so it is reset here. unLock starts at 0 and is replaced by
        // the last value read.
        resType = 0;
        this.unLock = 0;
        this.resourceId = in.readInt();
        this.pkgName = in.readString();
        this.resourceType = in.readInt();
        this.typeId = in.readInt();
        this.isNew = in.readInt();
        this.isLike = in.readInt();
        this.isHot = in.readInt();
        this.isNotification = in.readInt();
        this.title = in.readString();
        this.titleSc = in.readString();
        this.titleCt = in.readString();
        this.previewPathLarge = in.readString();
        this.hasPreviews = in.readInt();
        // Only an exact 1 is read as true, matching the 1 or 0 byte written for isad.
        this.isad = in.readByte() == 1;
        this.resourcePath = in.readString();
        this.guidePath = in.readString();
        this.level = in.readInt();
        this.unLock = in.readByte();
    }

    public static final Creator<ResMode> CREATOR = new Creator<ResMode>() {
        @Override
        public ResMode createFromParcel(Parcel source) {
            return new ResMode(source);
        }

        @Override
        public ResMode[] newArray(int size) {
            return new ResMode[size];
        }
    };
}
