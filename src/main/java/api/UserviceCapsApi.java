/*
 * Declares a filtered, versioned per-user query emitting GetUserviceCAPsResponse.
 */
package api;

import app.response.GetUserviceCAPsResponse;

import io.reactivex.Single;

public interface UserviceCapsApi {

    Single<GetUserviceCAPsResponse> getUserviceCAPs(String token, String userId, String filter, String version);
}
