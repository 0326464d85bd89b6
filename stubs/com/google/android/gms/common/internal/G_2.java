/*
 * Stand-in for a Play services parcelable of this obfuscated name, which no published package
 * holds: an object with no fields.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class G_2 extends ParcelableBase {
    public static final Parcelable.Creator<G_2> CREATOR = new Parcelable.Creator<G_2>() {
        @Override
        public G_2 createFromParcel(Parcel parcel) {
            int end = ParcelReader.readObjectHeader(parcel);
            parcel.setDataPosition(end);
            return new G_2();
        }

        @Override
        public G_2[] newArray(int size) {
            return new G_2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel));
    }
}
