/*
 * Holds data returned for a secured payment, which Gson deserializes through @SerializedName key
 * mappings, on top of the BaseResponse fields set through the constructor. Every getter except
 * getDate returns the stored value as is. getDate converts, parsing the raw date string again on
 * every call.
 */
package payment.model;

import it.evroza.xpay.Utils.XPayLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class SecurePaymentData extends BaseResponse{

    /**
     * Held as a long and returned unchanged by getAmount; this class applies no scaling or
     * formatting.
     */
    @SerializedName("importo")
    private long amount;

    @SerializedName("codiceAutorizzazione")
    private String authCode;

    @SerializedName("cavv")
    private String cavv;

    @SerializedName("codiceTransazione")
    private String codTrans;

    @SerializedName("divisa")
    private int currency;

    @SerializedName("data")
    private String date;

    @SerializedName("eci")
    private String eci;

    @SerializedName("tipoTransazione")
    private String transactionType;

    @SerializedName("xid")
    private String xid;

    public SecurePaymentData(String uid, String timestamp, String esito, String errore) {
        super(uid, timestamp, esito, errore);
    }

    public long getAmount() {
        return amount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCavv() {
        return cavv;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public int getCurrency() {
        return currency;
    }

    public Date getDate() {
        if (date != null) {
            Date returnDate = null;

            // The pattern uses slashes in the date part and dots, not colons, in the time part. A
            // new formatter is built on each call.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH.mm.ss");

            try {
                returnDate = sdf.parse(date);
            } catch (ParseException e) {
                XPayLog.logError(e.getMessage());
            }

            return returnDate;
        }

        return null;
    }

    public String getEci() {
        return eci;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getXid() {
        return xid;
    }
}
