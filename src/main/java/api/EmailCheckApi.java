/*
 * Declares one token-only call checking a CheckEmail body, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.CheckEmail;

import io.reactivex.Single;

public interface EmailCheckApi {

    Single<ApiResponse> checkEmail(String token, CheckEmail body);
}
