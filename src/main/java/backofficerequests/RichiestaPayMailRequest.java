package backofficerequests;

import api.ApiRequest;

/**
 * Request of the XPay back office richiestaPayMail call (BackOfficeApi / BlacklistApi); the alias signs it.
 */
public class RichiestaPayMailRequest extends ApiRequest {
    public RichiestaPayMailRequest(String alias) {
        super(alias);
    }
}
