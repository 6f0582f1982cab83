/*
 * Declares one token-only call checking an EPin body, emitting an EpinResponse.
 */
package api;

import app.model.EPin;
import app.response.EpinResponse;

import io.reactivex.Single;

public interface EPinCheckApi {

    Single<EpinResponse> ePinCheck(String token, EPin body);
}
