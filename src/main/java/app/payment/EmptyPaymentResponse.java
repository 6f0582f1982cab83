/*
 * A BaseResponse subtype with no fields, carrying just the four status values passed to super.
 */
package app.payment;

import api.BaseResponse;

public final class EmptyPaymentResponse extends BaseResponse
{
    public EmptyPaymentResponse(String statusCode, String description, String timestamp, String messageId) {
        super(statusCode, description, timestamp, messageId);
    }
}
