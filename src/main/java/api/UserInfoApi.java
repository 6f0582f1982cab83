/*
 * Declares a user info read that needs only the token.
 */
package api;

import app.response.GetUserInfoResponse;

import io.reactivex.Single;

public interface UserInfoApi {

    Single<GetUserInfoResponse> getUserInfo(String token);
}
