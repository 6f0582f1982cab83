/*
 * Two-outcome listener: a SignedResponse on confirmation, or an ApiErrorResponse on error.
 */
package callback;

import error.ApiErrorResponse;
import payment.response.SignedResponse;

public interface ConfirmCallback {
    void onConfirm(SignedResponse signedResponse);

    void onError(ApiErrorResponse apiErrorResponse);
}
