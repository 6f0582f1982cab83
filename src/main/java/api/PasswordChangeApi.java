/*
 * Declares a per-user password change from a ChangePassword body, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.ChangePassword;

import io.reactivex.Single;

public interface PasswordChangeApi {

    Single<ApiResponse> changePassword(String token, String userId, ChangePassword body);
}
