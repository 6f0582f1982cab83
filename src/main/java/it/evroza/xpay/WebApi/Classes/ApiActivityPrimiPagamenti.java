package it.evroza.xpay.WebApi.Classes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import annotations.ApiEndpoint;
import app.payment2.PaymentHtmlResponse;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;
import payment.CardPaymentRequest;
import callback.ResultCallback;

/**
 * API group of XPay: first payment of a recurring series, with 3-D Secure (creaNoncePrimoPagamento3DS). The last one built is kept in primiPagamentiRecurring, which the 3-D Secure
 * page gets back through the Intent to answer the callback of the call that opened it.
 */
public final class ApiActivityPrimiPagamenti extends BaseApiClient implements Parcelable {
    public static ApiActivityPrimiPagamenti primiPagamentiRecurring;

    public ResultCallback creaNoncePrimoPagamento3DSCallback;

    public ResultCallback creaNonceVerificaCartaResponseApiResponseCallback;

    public static final Creator<ApiActivityPrimiPagamenti> CREATOR = new Creator<ApiActivityPrimiPagamenti>() {
        @Override
        public ApiActivityPrimiPagamenti createFromParcel(Parcel source) {
            return primiPagamentiRecurring;
        }

        @Override
        public ApiActivityPrimiPagamenti[] newArray(int size) {
            return new ApiActivityPrimiPagamenti[size];
        }
    };

    public ApiActivityPrimiPagamenti(Context context) {
        super(context);
        primiPagamentiRecurring = this;
    }

    @ApiEndpoint(uriName = "/recurring/creaNoncePrimo3DS")
    public void creaNoncePrimoPagamento3DS(CardPaymentRequest cardPaymentRequest, final ResultCallback responseCallback) {
        // Kept for the 3-D Secure page, which answers this callback when the card needs it.
        creaNoncePrimoPagamento3DSCallback = responseCallback;
        Class[] arguments = {CardPaymentRequest.class, ResultCallback.class};
        String endPoint = ApiUtils.getURIByAPI(ApiActivityPrimiPagamenti.class, "creaNoncePrimoPagamento3DS", arguments);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, endPoint, cardPaymentRequest, responseCallback, PaymentHtmlResponse.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
