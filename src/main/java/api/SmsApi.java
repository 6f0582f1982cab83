/*
 * Declares SMS validation that takes only a request body, with no token.
 */
package api;

import app.model.ValidateSmsRequest;
import app.response.LeadResponse;

import io.reactivex.Single;

public interface SmsApi {

    Single<LeadResponse> validateSMS(ValidateSmsRequest validateSmsRequest);
}
