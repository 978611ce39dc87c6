/*
 * Describes one theme in a store list, along with its preview images. It also serves as an item of
 * a multi-type list adapter, in which Google ad slots and themes render differently. Preview
 * images come either from localImgList, whose entries prefer a cached local file, or from the
 * plain previewList URLs. getImgPreviewList merges these once into imgList, and that cached list
 * is also written to the Parcel.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bp.module.themestore.previewer.ShopPageDetailPreviewer;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class ThemeBean extends ShopPageDetailPreviewer.PreviewHelper implements Parcelable,MultiItemEntity {

    public int id;
    public String pkgName;
    public String title;
    public int isLike;
    public boolean isGoogleAd;
    private String previewPath;
    public IconModel icon;
    private WallpaperModel wallpaper;
    public List<String> previewList;
    public UnifiedNativeAd googleAd;
    public String previewCachePath;
    public boolean downloadFail;//预览图下载失败标记
    public List<ThemeImgMode> localImgList;
    private List<String> imgList;

    public ThemeBean() {
    }

    public String getBgPath() {
        // A set previewPath always wins. Otherwise the first local image is used, and with neither
        // the result is null.
        if (previewPath != null) {
            return previewPath;
        }

        if (localImgList != null && !localImgList.isEmpty()) {
            return localImgList.get(0).getImgPath();
        }

        return previewPath;
    }

    public List<String> getImgPreviewList() {
        // Built only on the first call and then cached. Later edits to localImgList or previewList
        // are not reflected, and an empty result is kept too.
        if (imgList == null) {
            imgList = new ArrayList<>();
            // localImgList takes priority; previewList is copied only when there are no local
            // images.
            if (localImgList != null && !localImgList.isEmpty()) {
                for (int i = 0; i < localImgList.size(); i++) {
                    imgList.add(localImgList.get(i).getImgPath());
                }
            } else if (previewList != null && !previewList.isEmpty()) {
                for (int i = 0; i < previewList.size(); i++) {
                    imgList.add(previewList.get(i));
                }
            }
        }

        return imgList;
    }

    @Override
    public int getItemType() {
        // 0 marks a Google ad slot and 1 a theme entry; the adapter picks the layout by this
        // value.
        if (isGoogleAd) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor. googleAd is not written, so a restored copy has
        // no ad object.
        dest.writeInt(this.id);
        dest.writeInt(this.isLike);
        dest.writeString(this.pkgName);
        dest.writeString(this.title);
        dest.writeByte(this.isGoogleAd ? (byte) 1 : (byte) 0);
        dest.writeString(this.previewPath);
        dest.writeStringList(this.previewList);
        dest.writeParcelable(this.icon, flags);
        dest.writeParcelable(this.wallpaper, flags);
        dest.writeString(this.previewCachePath);
        dest.writeByte(this.downloadFail ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.localImgList);
        dest.writeStringList(this.imgList);
    }

    protected ThemeBean(Parcel in) {
        this.id = in.readInt();
        this.isLike = in.readInt();
        this.pkgName = in.readString();
        this.title = in.readString();
        this.isGoogleAd = in.readByte() != 0;
        this.previewPath = in.readString();
        this.previewList = in.createStringArrayList();
        this.icon = in.readParcelable(IconModel.class.getClassLoader());
        this.wallpaper = in.readParcelable(WallpaperModel.class.getClassLoader());
        this.previewCachePath = in.readString();
        this.downloadFail = in.readByte() != 0;
        this.localImgList = in.createTypedArrayList(ThemeImgMode.CREATOR);
        this.imgList = in.createStringArrayList();
    }

    public static final Creator<ThemeBean> CREATOR = new Creator<ThemeBean>() {
        @Override
        public ThemeBean createFromParcel(Parcel source) {
            return new ThemeBean(source);
        }

        @Override
        public ThemeBean[] newArray(int size) {
            return new ThemeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
