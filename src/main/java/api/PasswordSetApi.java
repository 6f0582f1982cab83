/*
 * Declares one token-only call applying a SetPassword body, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.SetPassword;

import io.reactivex.Single;

public interface PasswordSetApi {

    Single<ApiResponse> setPassword(String token, SetPassword setPassword);
}
