/*
 * A BaseResponse that also carries a payMailUrl string read from the JSON key payMailUrl.
 */
package app.payment;

import lombok.Getter;
import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

@Getter
public class PayMailResponse extends BaseResponse
{
    private static final String PAYMAIL_LINK_KEY = "payMailUrl";
    @SerializedName(PAYMAIL_LINK_KEY)
    private String payMailUrl;

    /**
     * The constructor does not set payMailUrl, so it stays null unless Gson fills it from the
     * payload.
     */
    public PayMailResponse(String statusCode, String description, String timestamp, String messageId){
        super(statusCode, description, timestamp, messageId);
    }
}
