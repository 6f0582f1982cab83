package blacklistresponses;

import api.BaseResponse;

/**
 * Answer of the XPay cfpan reportAssociazioni call (BlacklistApi).
 */
public class ReportAssociazioniCFPanResponse extends BaseResponse {
    public ReportAssociazioniCFPanResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }
}
