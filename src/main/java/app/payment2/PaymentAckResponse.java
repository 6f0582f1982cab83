/*
 * Carries an acknowledgement reply as a BaseResponse, passing all four constructor arguments
 * unchanged to the superclass.
 */
package app.payment2;

import api.BaseResponse;

public final class PaymentAckResponse extends BaseResponse {
    public PaymentAckResponse(String httpMessage, String statusCode, String operationId, String messageBody) {
        super(httpMessage, statusCode, operationId, messageBody);
    }
}
