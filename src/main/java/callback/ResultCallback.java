package callback;

import error.ApiErrorResponse;

/**
 * Result is passed as Object, so receivers must cast it themselves.
 */
public interface ResultCallback {
    void onError(ApiErrorResponse apiErrorResponse);

    void onSuccess(Object result);
}
