/*
 * Wraps a notification whose queryString value is itself a JSON text. That text can be parsed on
 * demand into either payment response type.
 */
package payment.response;

import api.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A class representing a payment notification.
 */
public final class PaymentNotification extends BaseResponse {

    @SerializedName("queryString")
    private String payment;

    public PaymentNotification(String mac, String errorCode, String errorMessage, String payment, String signature) {
        // The signature goes to the base class's fourth parameter.
        super(mac, errorCode, errorMessage, signature);
        this.payment = payment;
    }

    public QueryPaymentResponse getPaymentQP()  {
        Gson gson = new Gson();
        // A new object is parsed on each call, and a null payment gives null.
        return gson.fromJson(this.payment, QueryPaymentResponse.class);
    }

    public ExtendedPaymentResponse getPaymentXP()   {
        Gson gson = new Gson();
        return gson.fromJson(this.payment, ExtendedPaymentResponse.class);
    }
 }
