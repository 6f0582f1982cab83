/*
 * Declares one call sending a SendEnergyWithDrawnRequest for a user, without pod or version,
 * emitting SendEnergyWithDrawnResponse.
 */
package api;

import app.model.SendEnergyWithDrawnRequest;
import app.response.SendEnergyWithDrawnResponse;

import io.reactivex.Single;

public interface EnergyWithdrawnApi {

    Single<SendEnergyWithDrawnResponse> getSendEnergyWithDrawn(String token, String userId, SendEnergyWithDrawnRequest body);
}
