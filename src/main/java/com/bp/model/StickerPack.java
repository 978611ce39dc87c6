/*
 * Models a sticker pack. Its folder name (identifier) anchors the asset URIs for the cover, icon
 * and logo, and its stickers list feeds the size summary. Publisher details, links and flags are
 * carried along, and most of them travel through a Parcel, with the stickers list nested as typed
 * Sticker entries. Packs built by the long constructor have no stickers until the list is
 * assigned.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/*
 *贴纸大合集
 */
public class StickerPack implements Parcelable {

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel source) {
            return new StickerPack(source);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
    public boolean avoidCache;
    public String name;//大包标题
    public String identifier;//大包的文件夹名
    public List<Sticker> stickers;//大包下面的所有小贴纸
    public int id;//大包的id
    public String iosAppStoreLink;
    public String publisherEmail;
    public String licenseAgreementWebsite;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String desc;
    public String theme_style;
    public String imageDataVersion;
    public String icon;
    public String publisher = "lwp";
    /**
     * The no-arg constructor keeps these defaults. The long constructor and the Parcel constructor
     * both overwrite them, possibly with null.
     */
    public String trayImageFile = "logo.webp";
    public String androidPlayStoreLink;
    public boolean isAd = false;

    public StickerPack() {
    }

    public String getCover() {
        return identifier + "/cover.webp";
    }

    public String getIcon() {
        return "asset:///" + identifier + "/icon.webp";
    }

    public String getIconPath() {
        // Null when icon is null or empty; otherwise icon is treated as a path under the app's
        // assets.
        return TextUtils.isEmpty(icon) ? null : "asset:///" + icon;
    }

    public String getLogo() {
        return "asset:///" + identifier + "/logo.webp";
    }

    /**
     * Sums each sticker's size and divides by 1024. For example, 1000 + 2000 = 3000; 3000 / 1024
     * is integer division giving 2; 2 + 0.5f = 2.5 truncates to 2, giving "2KB".
     */
    public String getSize() {
        long size = 0;
        // A null or empty list short-circuits to "0kb", so packs built without stickers report
        // zero.
        if (stickers == null || stickers.size() == 0) {
            return "0kb";
        }
        for (Sticker sticker : stickers) {
            size += sticker.size;
        }
        return (int) (size / 1024 + 0.5f) + "KB";
    }


    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    public void setIsWhitelisted(boolean isWhitelisted) {
        this.isWhitelisted = isWhitelisted;
    }

    public boolean getIsWhitelisted() {
        return isWhitelisted;
    }

    public boolean isWhitelisted;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format read back by the Parcel constructor. id, icon and isAd
        // are not written, so a rebuilt copy has id 0, icon null and isAd false.
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(theme_style);
        // Sticker must be Parcelable, since the reader rebuilds the list with Sticker.CREATOR. A
        // null list reads back as null.
        dest.writeTypedList(stickers);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(this.publisherEmail);
        dest.writeString(this.publisherWebsite);
        dest.writeString(this.privacyPolicyWebsite);
        dest.writeString(this.licenseAgreementWebsite);
        dest.writeString(this.iosAppStoreLink);
        dest.writeString(this.androidPlayStoreLink);
        dest.writeByte(this.isWhitelisted ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageDataVersion);
        dest.writeByte(this.avoidCache ? (byte) 1 : (byte) 0);
    }

    /**
     * Sets every scalar field passed in, but not stickers, icon, theme_style or the two store
     * links, which stay null.
     */
    public StickerPack(int id, String identifier, String name, String publisher, String trayImageFile, String desc, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, String imageDataVersion, boolean avoidCache) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.desc = desc;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
    }

    protected StickerPack(Parcel in) {
        this.identifier = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.theme_style = in.readString();
        this.stickers = in.createTypedArrayList(Sticker.CREATOR);
        this.publisher = in.readString();
        this.trayImageFile = in.readString();
        this.publisherEmail = in.readString();
        this.publisherWebsite = in.readString();
        this.privacyPolicyWebsite = in.readString();
        this.licenseAgreementWebsite = in.readString();
        this.iosAppStoreLink = in.readString();
        this.androidPlayStoreLink = in.readString();
        this.isWhitelisted = in.readByte() != 0;
        this.imageDataVersion = in.readString();
        this.avoidCache = in.readByte() != 0;
    }
}
