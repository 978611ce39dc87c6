package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One sticker of a StickerPack: its file in the pack's asset folder, its emojis and its size.
 */
public class Sticker implements Parcelable {
    public String imageFileName;
    public List<String> emojis;
    public long size;

    public Sticker() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }

    protected Sticker(Parcel in) {
        imageFileName = in.readString();
        emojis = in.createStringArrayList();
        size = in.readLong();
    }

    public static final Parcelable.Creator<Sticker> CREATOR = new Parcelable.Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel source) {
            return new Sticker(source);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
