package com.lorrivia.mobile.edistribuzione.util;

import callback.CancelableConfirmCallback;
import error.ApiErrorResponse;
import payment.response.QueryPaymentResponse;
import payment.response.SignedResponse;

/**
 * Turns the outcome of the XPay payment page into the app's ResultCallback: a confirmed payment
 * whose answer is valid (esito OK and a matching MAC) is a success; a refused or unsigned one, or
 * any error, is an error; leaving the page is a cancel.
 */
public final class PaymentListenerAdapter implements CancelableConfirmCallback {
    private final ResultCallback callback;

    public PaymentListenerAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(SignedResponse signedResponse) {
        if (signedResponse instanceof QueryPaymentResponse && ((QueryPaymentResponse) signedResponse).isValid()) {
            callback.onSuccess((QueryPaymentResponse) signedResponse);
        } else {
            callback.onError();
        }
    }

    @Override
    public void onError(ApiErrorResponse apiErrorResponse) {
        callback.onError();
    }

    @Override
    public void onCancel(QueryPaymentResponse queryPaymentResponse) {
        callback.onCancel();
    }
}
