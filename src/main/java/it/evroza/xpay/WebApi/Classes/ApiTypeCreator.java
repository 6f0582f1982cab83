/*
 * Rebuilds ApiType from a parcel by ignoring its contents and always returning
 * ApiType.frontOffice.
 */
package it.evroza.xpay.WebApi.Classes;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiTypeCreator implements Parcelable.Creator<ApiType> {
    @Override
    public ApiType createFromParcel(Parcel source) {
        return ApiType.frontOffice;
    }

    @Override
    public ApiType[] newArray(int size) {
        // Returns an array of nulls of the requested size.
        return new ApiType[size];
    }
}
