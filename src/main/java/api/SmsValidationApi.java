/*
 * Declares one call validating a ValidateFullUserSms body for a user, emitting
 * ValidateUserSmsResponse.
 */
package api;

import app.model.ValidateFullUserSms;
import app.response.ValidateUserSmsResponse;

import io.reactivex.Single;

public interface SmsValidationApi {

    Single<ValidateUserSmsResponse> validateFullUserSMS(String token, String userId, ValidateFullUserSms body);
}
