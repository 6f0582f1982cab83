/*
 * Declares a filtered, versioned per-user query emitting one GetCitiesSuppliesResponse.
 */
package api;

import app.response.GetCitiesSuppliesResponse;

import io.reactivex.Single;

public interface CitiesSuppliesApi {

    Single<GetCitiesSuppliesResponse> getCitiesSupplies(String token, String filter, String userId, String version);
}
