package it.evroza.xpay.WebApi.Classes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import callback.ResultCallback;

/**
 * API group of XPay: recurring payments with 3-D Secure. The last one built is kept in ricorrenze, which the 3-D Secure
 * page gets back through the Intent to answer the callback of the call that opened it.
 */
public final class ApiActivityRicorrenze extends BaseApiClient implements Parcelable {
    public static ApiActivityRicorrenze ricorrenze;

    public ResultCallback creaNoncePagamentoRicorrente3DSCallback;

    public static final Creator<ApiActivityRicorrenze> CREATOR = new Creator<ApiActivityRicorrenze>() {
        @Override
        public ApiActivityRicorrenze createFromParcel(Parcel source) {
            return ricorrenze;
        }

        @Override
        public ApiActivityRicorrenze[] newArray(int size) {
            return new ApiActivityRicorrenze[size];
        }
    };

    public ApiActivityRicorrenze(Context context) {
        super(context);
        ricorrenze = this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
