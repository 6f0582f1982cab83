package blacklistresponses;

import api.BaseResponse;

/**
 * Answer of the XPay cfpan controllaEsistenza call (BlacklistApi).
 */
public class ControllaEsistenzaCFPanResponse extends BaseResponse {
    public ControllaEsistenzaCFPanResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }
}
