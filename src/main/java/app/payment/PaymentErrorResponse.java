/*
 * A BaseResponse subtype declaring no fields, only the four-value status constructor.
 */
package app.payment;

import api.BaseResponse;

public final class PaymentErrorResponse extends BaseResponse
{
    public PaymentErrorResponse(String statusCode, String description, String timestamp, String messageId){
        super(statusCode, description, timestamp, messageId);
    }
}
