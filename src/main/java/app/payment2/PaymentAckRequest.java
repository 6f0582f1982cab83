/*
 * Carries an acknowledgement message as a BaseResponse, passing all four constructor arguments
 * unchanged to the superclass.
 */
package app.payment2;

import api.BaseResponse;

public final class PaymentAckRequest extends BaseResponse {
    public PaymentAckRequest(String httpMessage, String statusCode, String operationId, String messageBody) {
        super(httpMessage, statusCode, operationId, messageBody);
    }
}
