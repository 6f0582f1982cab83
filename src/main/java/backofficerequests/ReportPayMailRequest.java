package backofficerequests;

import api.ApiRequest;

/**
 * Request of the XPay back office ReportPayMail call (BackOfficeApi / BlacklistApi); the alias signs it.
 */
public class ReportPayMailRequest extends ApiRequest {
    public ReportPayMailRequest(String alias) {
        super(alias);
    }
}
