package blacklistresponses;

import api.BaseResponse;

/**
 * Answer of the XPay blacklist controlla call (BlacklistApi).
 */
public class ControllaBlackListResponse extends BaseResponse {
    public ControllaBlackListResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }
}
