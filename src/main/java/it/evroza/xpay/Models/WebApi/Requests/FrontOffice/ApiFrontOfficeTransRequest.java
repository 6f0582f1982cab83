package it.evroza.xpay.Models.WebApi.Requests.FrontOffice;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

/**
 * Richiesta API generica con il solo codice di transazione
 */
public final class ApiFrontOfficeTransRequest extends ApiRequest {

    /**
     * Codice alfanumerico della transazione<br /><br />
     * <b>TYPE:</b><br />Stringa<br /><br />
     */
    @ApiParamField(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    /**
     * Richiesta con il codice della transazione
     * @param alias Identifica il terminale utilizzato per le transazioni
     * @param codTrans Codice alfanumerico della transazione
     */
    public ApiFrontOfficeTransRequest(String alias, String codTrans) {
        // Carries only the transaction code, at priority 2, besides the alias handled by
        // ApiRequest. The class is final, so no subclass can add fields.
        super(alias);
        this.codTrans = codTrans;
    }

    public String getCodTrans() {
        return codTrans;
    }
}
