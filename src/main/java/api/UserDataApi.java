/*
 * Declares a per-user data query driven by a GetUserDataRequest body, emitting
 * GetUserDataResponse.
 */
package api;

import app.model.GetUserDataRequest;
import app.response.GetUserDataResponse;

import io.reactivex.Single;

public interface UserDataApi {

    Single<GetUserDataResponse> getUserData(String token, String userId, GetUserDataRequest body);
}
