/*
 * Declares one token-only call validating a ValidatePodRequest, emitting PodValidationResponse.
 */
package api;

import app.model.ValidatePodRequest;
import app.response.PodValidationResponse;

import io.reactivex.Single;

public interface PodValidationApi {

    Single<PodValidationResponse> validatePOD(String token, ValidatePodRequest body);
}
