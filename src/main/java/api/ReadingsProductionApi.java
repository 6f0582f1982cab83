/*
 * Declares a per-user, per-pod production readings query for one year string, plus version.
 */
package api;

import app.response.ReadingsProductionInputResponse;

import io.reactivex.Single;

public interface ReadingsProductionApi {

    Single<ReadingsProductionInputResponse> getReadingsProductionInput(String token, String userId, String pod, String year, String version);
}
