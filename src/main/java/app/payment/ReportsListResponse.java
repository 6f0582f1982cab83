/*
 * A BaseResponse whose report key deserializes into a TransactionRecord array, read back through
 * getReports.
 */
package app.payment;

import lombok.Getter;
import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

@Getter
public class ReportsListResponse extends BaseResponse
{
    private static final String REPORTS_KEY = "report";

    @SerializedName(REPORTS_KEY)
    private TransactionRecord[] reports;

    /**
     * The reports array is never set here; it is null unless Gson populates it from the report
     * key.
     */
    public ReportsListResponse(String statusCode, String description, String timestamp, String messageId){
        super(statusCode, description, timestamp, messageId);
    }
}
