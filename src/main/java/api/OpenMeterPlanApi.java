/*
 * Declares one call sending an OpenMeterPlanRequest for a user, without pod, emitting
 * OpenMeterPlanResponse.
 */
package api;

import app.model.OpenMeterPlanRequest;
import app.response.OpenMeterPlanResponse;

import io.reactivex.Single;

public interface OpenMeterPlanApi {

    Single<OpenMeterPlanResponse> getOpenMeterPlan(String token, String userId, OpenMeterPlanRequest body);
}
