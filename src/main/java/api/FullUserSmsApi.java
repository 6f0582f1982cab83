/*
 * Declares one call sending a GenerateFullUserSMS body for a user, emitting
 * GenerateFullUserSmsResponse.
 */
package api;

import app.model.GenerateFullUserSMS;
import app.response.GenerateFullUserSmsResponse;

import io.reactivex.Single;

public interface FullUserSmsApi {

    Single<GenerateFullUserSmsResponse> generateFullUserSMS(String token, String userId, GenerateFullUserSMS generateFullUserSMS);
}
