/*
 * Declares one token-only call submitting a RegisterLightRequest, emitting ResultWithErrors rather
 * than ApiResponse.
 */
package api;

import app.model.RegisterLightRequest;
import app.response.ResultWithErrors;

import io.reactivex.Single;

public interface LightRegistrationApi {

    Single<ResultWithErrors> registerLight(String token, RegisterLightRequest body);
}
