/*
 * Declares a filtered, versioned per-user query emitting GetUserviceCommonsResponse.
 */
package api;

import app.response.GetUserviceCommonsResponse;

import io.reactivex.Single;

public interface UserviceCommonsApi {

    Single<GetUserviceCommonsResponse> getUserviceCommons(String token, String userId, String filter, String version);
}
