package card;

import com.google.gson.annotations.SerializedName;

/**
 * The error of an XPay answer: its code and message.
 */
public class ApiError {
    @SerializedName("codice")
    private String code;

    @SerializedName("messaggio")
    private String message;

    public ApiError() {
    }

    public ApiError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
