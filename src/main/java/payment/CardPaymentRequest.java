package payment;

import api.ApiRequest;
import param.ApiParamField;
import naming.ApiNameField;
import card.CardData;

/**
 * Builds a card payment from raw card fields plus amount, currency and transaction code. A null
 * card throws NullPointerException in the constructor.
 */
public class CardPaymentRequest extends ApiRequest {

    @ApiNameField("urlNotifica")
    private String notificationUrl;
    @ApiNameField("urlRisposta")
    private String resultUrl = "https://sdk.xpay.it/result";

    @ApiNameField("pan")
    private String pan;
    @ApiNameField("scadenza")
    private String expire;
    @ApiNameField("cvv")
    private String cvc;

    /**
     * Priorities here run importo 4, divisa 3, codiceTransazione 2, which is the reverse of
     * declaration order.
     */
    @ApiParamField(priority = 4) @ApiNameField("importo")
    private long amount;

    @ApiParamField(priority = 3) @ApiNameField("divisa")
    private int currency;

    @ApiParamField(priority = 2) @ApiNameField("codiceTransazione")
    private String codTrans;

    public CardPaymentRequest(String apiKey, CardData card, long amount, int currency, String codTrans) {
        super(apiKey);
        this.pan = card.getPan();
        this.expire = card.getExpiry();
        this.cvc = card.getCvc();
        this.amount = amount;
        this.currency = currency;
        this.codTrans = codTrans;
    }

    public long getAmount() {
        return amount;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public int getCurrency() {
        return currency;
    }
}
