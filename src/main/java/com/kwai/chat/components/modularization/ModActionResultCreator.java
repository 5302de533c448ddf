/*
 * Parcelable creator for ModActionResult: it rebuilds one from a Parcel through the
 * package-private constructor and makes typed ModActionResult arrays.
 */
package com.kwai.chat.components.modularization;

import android.os.Parcel;
import android.os.Parcelable;

final class ModActionResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new ModActionResult(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ModActionResult[size];
    }
}
