package it.evroza.xpay.WebApi.Classes;

import callback.ResultCallback;
import api.BaseResponse;
import com.lorrivia.mobile.edistribuzione.util.PaymentListenerAdapter;
import error.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeQPRequest;
import payment.response.PaymentNotification;

/**
 * Forwards the result to the session's callback. That callback must be a PaymentListenerAdapter, or
 * the cast throws ClassCastException on error or success.
 */
public final class PaymentCallbackForwarder implements ResultCallback<BaseResponse> {
    final CustomTabNavigationCallback navigationCallback;

    public PaymentCallbackForwarder(CustomTabNavigationCallback navigationCallback) {
        this.navigationCallback = navigationCallback;
    }

    @Override
    public void onError(ApiErrorResponse error) {
        ((PaymentListenerAdapter) navigationCallback.session.callback).onError(error);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // The payment outcome call answers with a PaymentNotification.
        PaymentNotification response = (PaymentNotification) result;
        // Both outcomes reach the same session through the navigation callback passed in.
        PaymentSession session = navigationCallback.session;
        ((PaymentListenerAdapter) session.callback).onConfirm(
                // QP requests report the QP payment, all others the XP one
                (session.request instanceof ApiFrontOfficeQPRequest) ?
                        response.getPaymentQP()
                        :
                        response.getPaymentXP()
        );
    }


}
