/*
 * Declares a filtered, versioned per-user query emitting one GetComuneResponse.
 */
package api;

import app.response.GetComuneResponse;

import io.reactivex.Single;

public interface ComuneApi {

    Single<GetComuneResponse> getComune(String token, String filter, String userId, String version);
}
