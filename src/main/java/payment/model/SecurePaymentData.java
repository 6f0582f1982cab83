package payment.model;

import it.evroza.xpay.Utils.i_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import base.BaseResponse;
import serialization.ApiNameField;

public class SecurePaymentData extends BaseResponse{

    @ApiNameField("importo")
    private long amount;

    @ApiNameField("codiceAutorizzazione")
    private String authCode;

    @ApiNameField("cavv")
    private String cavv;

    @ApiNameField("codiceTransazione")
    private String codTrans;

    @ApiNameField("divisa")
    private int currency;

    @ApiNameField("data")
    private String date;

    @ApiNameField("eci")
    private String eci;

    @ApiNameField("tipoTransazione")
    private String transactionType;

    @ApiNameField("xid")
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

    /**
     * Parses the raw "data" string, which uses dots between hour, minute and second. Returns null
     * when the field is null or does not parse; the ParseException is logged, not rethrown.
     */
    public Date getDate() {
        if (date != null) {
            Date returnDate = null;

            // A new formatter per call, because a shared SimpleDateFormat is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH.mm.ss");

            try {
                returnDate = sdf.parse(date);
            } catch (ParseException e) {
                i_2.logError(e.getMessage());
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
