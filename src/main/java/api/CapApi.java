/*
 * Declares a filtered, versioned per-user CAP lookup emitting one GetCapResponse.
 */
package api;

import app.response.GetCapResponse;

import io.reactivex.Single;

public interface CapApi {

    Single<GetCapResponse> getCAP(String token, String filter, String userId, String version);
}
