/*
 * Declares one token-only call submitting a RegisterFullRequest, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.RegisterFullRequest;

import io.reactivex.Single;

public interface FullRegistrationApi {

    Single<ApiResponse> registerFull(String token, RegisterFullRequest body);
}
