/*
 * Declares a token-only lookup keyed by a cap string, emitting GetSiglaProvinciaResponse.
 */
package api;

import app.response.GetSiglaProvinciaResponse;

import io.reactivex.Single;

public interface ProvinceSignApi {

    Single<GetSiglaProvinciaResponse> getSiglaProvincia(String token, String cap);
}
