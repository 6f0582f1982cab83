package backofficerequests;

import api.ApiRequest;

/**
 * Request of the XPay back office contabilizza call (BackOfficeApi / BlacklistApi); the alias signs it.
 */
public class ContabilizzaRequest extends ApiRequest {
    public ContabilizzaRequest(String alias) {
        super(alias);
    }
}
