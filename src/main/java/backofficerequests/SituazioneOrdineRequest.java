package backofficerequests;

import api.ApiRequest;

/**
 * Request of the XPay back office situazioneOrdine call (BackOfficeApi / BlacklistApi); the alias signs it.
 */
public class SituazioneOrdineRequest extends ApiRequest {
    public SituazioneOrdineRequest(String alias) {
        super(alias);
    }
}
