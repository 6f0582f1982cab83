/*
 * Declares one token-only call verifying an email OTP request, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.VerifyOtpEmailRequest;

import io.reactivex.Single;

public interface EmailOtpApi {

    Single<ApiResponse> verificaOTPEmail(String token, VerifyOtpEmailRequest body);
}
