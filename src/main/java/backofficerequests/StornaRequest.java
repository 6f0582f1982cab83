package backofficerequests;

import api.ApiRequest;

/**
 * Request of the XPay back office storna call (BackOfficeApi / BlacklistApi); the alias signs it.
 */
public class StornaRequest extends ApiRequest {
    public StornaRequest(String alias) {
        super(alias);
    }
}
