/*
 * A BaseResponse extended with a list read from the paymail key, exposed through Lombok's
 * getPaymailLinks.
 */
package app.payment;

import java.util.List;

import lombok.Getter;
import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

@Getter
public final class PaymailLinksResponse extends BaseResponse
{
    private static final String PAYMAIL_LINK_KEY = "paymail";

    /**
     * The element type is Object, so Gson fills the list with its generic maps, strings or
     * numbers; null if the key is absent.
     */
    @SerializedName(PAYMAIL_LINK_KEY)
    private List<Object> paymailLinks;

    public PaymailLinksResponse(String statusCode, String description, String timestamp, String messageId){
        super(statusCode, description, timestamp, messageId);
    }
}
