/*
 * Declares one call posting a DetailTracking body for a user and pod, emitting
 * GetDetailTrackingResponse.
 */
package api;

import app.model.DetailTracking;
import app.response.GetDetailTrackingResponse;

import io.reactivex.Single;

public interface DetailTrackingApi {

    Single<GetDetailTrackingResponse> getDetailTracking(String token, String userId, String pod, DetailTracking body);
}
