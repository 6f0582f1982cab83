package it.evroza.xpay.WebApi.Classes;

import callback.ResultCallback;
import com.lorrivia.mobile.edistribuzione.util.PaymentResultHandler;
import errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeQPRequest;
import payment.response.PaymentNotification;

/**
 * Forwards the result to the session's callback. That callback must be a PaymentResultHandler, or
 * the cast throws ClassCastException on error or success.
 */
public final class PaymentCallbackForwarder implements ResultCallback<PaymentNotification> {
    final CustomTabNavigationCallback navigationCallback;

    public PaymentCallbackForwarder(CustomTabNavigationCallback navigationCallback) {
        this.navigationCallback = navigationCallback;
    }

    @Override
    public void onError(ApiErrorResponse error) {
        ((PaymentResultHandler) navigationCallback.session.callback).onError(error);
    }

    @Override
    public void onSuccess(PaymentNotification response) {
        // Both outcomes reach the same session through the navigation callback passed in.
        PaymentSession session = navigationCallback.session;
        ((PaymentResultHandler) session.callback).onConfirm(
                // QP requests report the QP payment, all others the XP one
                (session.request instanceof ApiFrontOfficeQPRequest) ?
                        response.getPaymentQP()
                        :
                        response.getPaymentXP()
        );
    }


}
