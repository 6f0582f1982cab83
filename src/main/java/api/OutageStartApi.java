/*
 * Declares one call sending a StartOutageProcess body for a user and pod, emitting
 * StartOutageProcessResponse.
 */
package api;

import app.model.StartOutageProcess;
import app.response.StartOutageProcessResponse;

import io.reactivex.Single;

public interface OutageStartApi {

    Single<StartOutageProcessResponse> startOutageProcess(String token, String userId, String pod, StartOutageProcess startOutageProcess);
}
