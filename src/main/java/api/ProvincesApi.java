/*
 * Declares a filtered, versioned query with no user id, emitting GetProvincesSuppliesResponse.
 */
package api;

import app.response.GetProvincesSuppliesResponse;

import io.reactivex.Single;

public interface ProvincesApi {

    Single<GetProvincesSuppliesResponse> getProvincesSupplies(String token, String filter, String version);
}
