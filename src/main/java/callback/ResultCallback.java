package callback;

import error.ApiErrorResponse;

/**
 * Outcome of an XPay web API call: the typed answer, or the error.
 */
public interface ResultCallback<T> {
    void onError(ApiErrorResponse apiErrorResponse);

    void onSuccess(T result);
}
