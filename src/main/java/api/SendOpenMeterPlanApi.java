/*
 * Declares a versioned per-user, per-pod call emitting SendOpenMeterPlanResponse, with no body.
 */
package api;

import app.response.SendOpenMeterPlanResponse;

import io.reactivex.Single;

public interface SendOpenMeterPlanApi {

    Single<SendOpenMeterPlanResponse> getSendOpenMeterPlan(String token, String userId, String pod, String version);
}
