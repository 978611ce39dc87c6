/*
 * Holds one item of a pull-down list, which is either content (title, url, preview, package) or an
 * ad slot. An ad item carries either a Facebook NativeAd in ad or a Google UnifiedNativeAd in
 * googleAd, and isGoogleAd marks the Google case. Only the plain id, text and flag fields travel
 * through a Parcel.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class PullDownModel implements Parcelable {

    public int id;
    public int resourceId;
    public String pkgName;
    public int type;//类型
    public String previewPath;
    public String title;
    public String url;
    public String label;
    public String desc;
    public boolean isAd;
    public boolean isGoogleAd; //是Google广告
    public NativeAd ad;
    public UnifiedNativeAd googleAd;
    public String recomPath;

    public PullDownModel() {
    }

    @NonNull
    @Override
    public String toString() {
        return "resourceId=" + resourceId + " type=" + type + " title=" + title + " url=" + url + " label=" + label + " desc=" + desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.resourceId);
        dest.writeString(this.pkgName);
        dest.writeInt(this.type);
        dest.writeString(this.previewPath);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.label);
        dest.writeString(this.desc);
        dest.writeByte((byte) (this.isAd ? 1 : 0));
    }

    protected PullDownModel(Parcel in) {
        this.id = in.readInt();
        this.resourceId = in.readInt();
        this.pkgName = in.readString();
        this.type = in.readInt();
        this.previewPath = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.label = in.readString();
        this.desc = in.readString();
        this.isAd = in.readByte() != 0;
    }

    public static final Creator<PullDownModel> CREATOR = new Creator<PullDownModel>() {
        @Override
        public PullDownModel createFromParcel(Parcel source) {
            return new PullDownModel(source);
        }

        @Override
        public PullDownModel[] newArray(int size) {
            return new PullDownModel[size];
        }
    };
}
