/*
 * Reports a payment query outcome: success with its response, an error, or a cancellation.
 */
package com.lorrivia.mobile.edistribuzione.util;

import payment.response.QueryPaymentResponse;

public interface ResultCallback {
    void onSuccess(QueryPaymentResponse queryPaymentResponse);

    void onError();

    void onCancel();
}
