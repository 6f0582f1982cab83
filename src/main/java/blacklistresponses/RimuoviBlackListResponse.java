package blacklistresponses;

import api.BaseResponse;

/**
 * Answer of the XPay blacklist rimuovi call (BlacklistApi).
 */
public class RimuoviBlackListResponse extends BaseResponse {
    public RimuoviBlackListResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }
}
