package blacklistresponses;

import api.BaseResponse;

/**
 * Answer of the XPay cfpan rimuovi call (BlacklistApi).
 */
public class RimuoviCFPanResponse extends BaseResponse {
    public RimuoviCFPanResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }
}
