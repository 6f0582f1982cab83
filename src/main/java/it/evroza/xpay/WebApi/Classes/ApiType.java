package it.evroza.xpay.WebApi.Classes;

import android.os.Parcel;
import android.os.Parcelable;

import callback.CancelableConfirmCallback;
import error.ApiErrorResponse;
import payment.response.ExtendedPaymentResponse;

/**
 * The front office payment page handed to the web view activities. There is one, frontOffice; it
 * goes through the Intent as a Parcelable and comes back as the same object (ApiTypeCreator), so
 * the callbacks set on it reach the web view client.
 */
public final class ApiType implements Parcelable {
    public static final ApiType frontOffice = new ApiType();

    public static final Creator<ApiType> CREATOR = new ApiTypeCreator();

    /** Outcome of the XPay (TERMINAL_ID) page, ActivityFrontOfficeXP. */
    public FrontOfficeCallback frontOfficeCallback;

    /** Outcome of the alias/codTrans page, ActivityFrontOfficeQP. */
    public CancelableConfirmCallback frontOfficeQPCallback;

    private ApiType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Outcome of the XPay front office page.
     */
    public interface FrontOfficeCallback {
        void onConfirm(ExtendedPaymentResponse response);

        void onCancel(ExtendedPaymentResponse response);

        void onError(ApiErrorResponse error);
    }
}
