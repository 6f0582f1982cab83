/*
 * Extends BaseResponse with a TransactionRecord array taken from the JSON key report and exposed
 * by getReports.
 */
package app.payment;

import lombok.Getter;
import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

@Getter
public class ReportsResponse extends BaseResponse
{
    private static final String REPORTS_KEY = "report";

    @SerializedName(REPORTS_KEY)
    private TransactionRecord[] reports;

    /**
     * Only the base status values are assigned; reports stays null until Gson fills it.
     */
    public ReportsResponse(String statusCode, String description, String timestamp, String messageId){
        super(statusCode, description, timestamp, messageId);
    }
}
