/*
 * Declares a versioned per-user query, with no filter, emitting GetUserviceProvincesResponse.
 */
package api;

import app.response.GetUserviceProvincesResponse;

import io.reactivex.Single;

public interface UserviceProvincesApi {

    Single<GetUserviceProvincesResponse> getUserviceProvinces(String token, String userId, String version);
}
