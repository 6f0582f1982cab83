/*
 * Declares one call sending an EndOutageProcess body for a user and pod, emitting
 * EndOutageProcessResponse.
 */
package api;

import app.model.EndOutageProcess;
import app.response.EndOutageProcessResponse;

import io.reactivex.Single;

public interface OutageEndApi {

    Single<EndOutageProcessResponse> endOutageProcess(String token, String userId, String pod, EndOutageProcess endOutageProcess);
}
