/*
 * Declares one call sending a NextOutageProcessRequest for a user and pod, emitting
 * NextOutageProcessResponse.
 */
package api;

import app.model.NextOutageProcessRequest;
import app.response.NextOutageProcessResponse;

import io.reactivex.Single;

public interface NextOutageApi {

    Single<NextOutageProcessResponse> nextOutageProcess(String token, String userId, String pod, NextOutageProcessRequest body);
}
