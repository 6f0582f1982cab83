/*
 * Declares one token-only password-reset code check, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.ResetPswCheckCode;

import io.reactivex.Single;

public interface PswResetCodeApi {

    Single<ApiResponse> resetPswCheckCode(String token, ResetPswCheckCode body);
}
