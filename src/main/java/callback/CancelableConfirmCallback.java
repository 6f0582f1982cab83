/*
 * Extends ConfirmCallback with a third outcome, cancellation, which delivers a
 * QueryPaymentResponse instead of a SignedResponse.
 */
package callback;

import error.ApiErrorResponse;
import payment.response.QueryPaymentResponse;
import payment.response.SignedResponse;

public interface CancelableConfirmCallback extends ConfirmCallback {
    @Override
    void onConfirm(SignedResponse signedResponse);

    @Override
    void onError(ApiErrorResponse apiErrorResponse);

    void onCancel(QueryPaymentResponse queryPaymentResponse);
}
