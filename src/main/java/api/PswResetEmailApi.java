/*
 * Declares one token-only password-reset email check, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.ResetPswCheckEmail;

import io.reactivex.Single;

public interface PswResetEmailApi {

    Single<ApiResponse> resetPswCheckEmail(String token, ResetPswCheckEmail body);
}
