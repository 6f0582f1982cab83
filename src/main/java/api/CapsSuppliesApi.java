/*
 * Declares a filtered, versioned per-user query emitting one GetCAPSuppliesResponse through a
 * Single.
 */
package api;

import app.response.GetCAPSuppliesResponse;

import io.reactivex.Single;

public interface CapsSuppliesApi {

    Single<GetCAPSuppliesResponse> getCAPsSupplies(String token, String filter, String userId, String version);
}
