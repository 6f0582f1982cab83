package app.model2;

import api.ApiRequest;

/**
 * Request of the XPay blacklist reportBlackList call (BackOfficeApi / BlacklistApi); the alias signs it.
 */
public class ReportBlackListRequest extends ApiRequest {
    public ReportBlackListRequest(String alias) {
        super(alias);
    }
}
