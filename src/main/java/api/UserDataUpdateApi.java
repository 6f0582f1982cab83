/*
 * Declares a per-user update from an UpdateUserData body, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.UpdateUserData;

import io.reactivex.Single;

public interface UserDataUpdateApi {

    Single<ApiResponse> updateUserData(String token, String userId, UpdateUserData body);
}
