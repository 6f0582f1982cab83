package it.evroza.xpay.WebApi.Classes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import annotations.ApiEndpoint;
import hostedpayments.HostedPaymentsResponse;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeTransRequest;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;
import nonce.NonceRequest;
import payment.response.PaymentNotification;
import callback.ResultCallback;

/**
 * API group of XPay: Hosted Payments: asks for the nonce of a card typed in the app (creaNonce). The last one built is kept in hostedPayments, which the 3-D Secure
 * page gets back through the Intent to answer the callback of the call that opened it.
 */
public final class ApiActivityHostedPayments extends BaseApiClient implements Parcelable {
    public static ApiActivityHostedPayments hostedPayments;

    public ResultCallback creaNonceResponseApiResponseCallback;

    public static final Creator<ApiActivityHostedPayments> CREATOR = new Creator<ApiActivityHostedPayments>() {
        @Override
        public ApiActivityHostedPayments createFromParcel(Parcel source) {
            return hostedPayments;
        }

        @Override
        public ApiActivityHostedPayments[] newArray(int size) {
            return new ApiActivityHostedPayments[size];
        }
    };

    public ApiActivityHostedPayments(Context context) {
        super(context);
        hostedPayments = this;
    }

    @ApiEndpoint(uriName = "/hostedPayments/creaNonce")
    public void creaNonce(NonceRequest nonceRequest, final ResultCallback responseCallback) {
        // Kept for the 3-D Secure page, which answers this callback when the card needs it.
        creaNonceResponseApiResponseCallback = responseCallback;
        Class[] arguments = {NonceRequest.class, ResultCallback.class};
        String endPoint = ApiUtils.getURIByAPI(ApiActivityHostedPayments.class, "creaNonce", arguments);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, endPoint, nonceRequest, responseCallback, HostedPaymentsResponse.class);
    }

    /**
     * Asks for the outcome of a front office payment whose page was closed (Custom Tab).
     */
    @ApiEndpoint(uriName = "/hostedPayments/situazionePagamento")
    public void paymentResult(ApiFrontOfficeTransRequest request, final ResultCallback responseCallback) {
        Class[] arguments = {ApiFrontOfficeTransRequest.class, ResultCallback.class};
        String endPoint = ApiUtils.getURIByAPI(ApiActivityHostedPayments.class, "paymentResult", arguments);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, endPoint, request, responseCallback, PaymentNotification.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
