/*
 * Declares one token-only call sending a SendFOC body, emitting SendFOCResponse.
 */
package api;

import app.model.SendFOC;
import app.response.SendFOCResponse;

import io.reactivex.Single;

public interface FocApi {

    Single<SendFOCResponse> sendFOC(String token, SendFOC sendFOC);
}
