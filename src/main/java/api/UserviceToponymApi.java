/*
 * Declares a versioned per-user query emitting one ToponymResponse.
 */
package api;

import app.response.ToponymResponse;

import io.reactivex.Single;

public interface UserviceToponymApi {

    Single<ToponymResponse> getUserviceToponym(String token, String userId, String version);
}
