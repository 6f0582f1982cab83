package blacklistresponses;

import api.BaseResponse;

/**
 * Answer of the XPay blacklist aggiungi call (BlacklistApi).
 */
public class AggiungiBlackListResponse extends BaseResponse {
    public AggiungiBlackListResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }
}
