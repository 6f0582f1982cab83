/*
 * Declares one token-only call checking a CheckPassword body, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.CheckPassword;

import io.reactivex.Single;

public interface PasswordCheckApi {

    Single<ApiResponse> checkPassword(String token, CheckPassword checkPassword);
}
