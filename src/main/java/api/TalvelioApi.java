package api;

import app.model.CheckTalvelio;
import app.response.PodEligibilityResponse;

import io.reactivex.Single;

public interface TalvelioApi {

    /**
     * Result type is PodEligibilityResponse; inputs are pod plus CheckTalvelio body.
     */
    Single<PodEligibilityResponse> checkTalvelio(String token, String userId, String pod, CheckTalvelio body);
}
