/*
 * Parcelable creator that rebuilds a ScanHelp through its Parcel constructor and allocates
 * ScanHelp arrays of the requested size.
 */
package com.bp.clean.junkclean;

import android.os.Parcel;
import android.os.Parcelable;

final class ScanHelpCreator implements Parcelable.Creator<ScanHelp> {
    @Override
    public ScanHelp createFromParcel(Parcel parcel) {
        return new ScanHelp(parcel);
    }

    @Override
    public ScanHelp[] newArray(int size) {
        return new ScanHelp[size];
    }
}
