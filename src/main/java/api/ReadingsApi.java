/*
 * Declares a per-user, per-pod readings query for a year, with version.
 */
package api;

import app.response.ReadingsResponse;

import io.reactivex.Single;

public interface ReadingsApi {

    Single<ReadingsResponse> getReadings(String token, String userId, String pod, String year, String version);
}
