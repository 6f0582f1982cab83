package blacklistresponses;

import api.BaseResponse;

/**
 * Answer of the XPay blacklist reportBlackList call (BlacklistApi).
 */
public class ReportBlackListResponse extends BaseResponse {
    public ReportBlackListResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }
}
