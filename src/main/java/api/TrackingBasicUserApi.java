/*
 * Declares a versioned per-user, per-pod tracking read, emitting
 * GetDetailTrackingBasicUserResponse.
 */
package api;

import app.response.GetDetailTrackingBasicUserResponse;

import io.reactivex.Single;

public interface TrackingBasicUserApi {

    Single<GetDetailTrackingBasicUserResponse> getTrackingBasicUser(String token, String userId, String pod, String version);
}
