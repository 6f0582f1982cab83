package backofficerequests;

import api.ApiRequest;

/**
 * Request of the XPay back office reportOrdini call (BackOfficeApi / BlacklistApi); the alias signs it.
 */
public class ReportOrdiniRequest extends ApiRequest {
    public ReportOrdiniRequest(String alias) {
        super(alias);
    }
}
