package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so callers must handle any value being absent. The
 * amounts, VAT and expiry date are held as text, so arithmetic or date comparison needs parsing
 * first.
 */
data class GetCartItemsResponseDataDTO(
        @c_2("Descrizione__c")
        val description: String? = null,
        @c_2("Numero_Fattura__c")
        val invoiceNumber: String? = null,
        @c_2("IVA__c")
        val vat: String? = null,
        @c_2("POD__c")
        val pod: String? = null,
        @c_2("Importo_Totale__c")
        val totalAmount: String? = null,
        @c_2("ID_Richiesta_Four__c")
        val richFourID: String? = null,
        @c_2("Id_Carrello__r")
        val shoppingCartID: GetCartItemsResponseDataShoppingCartIDDTO? = null,
        @c_2("Data_Scadenza__c")
        val expireDate: String? = null,
        @c_2("Stato__c")
        val state: String? = null,
        @c_2("Id")
        val id: String? = null,
        @c_2("type")
        val type: String? = null,
        @c_2("Imponibile__c")
        val taxable: String? = null,
        @c_2("Checkbox_Fatture__c")
        val invoiceCB: Boolean? = null,
        @c_2("StatoFatturaInCarrello__c")
        val invoiceStateInShoppingCart: String? = null,
        @c_2("ID_Preventivo__c")
        val quoteID: String? = null
)
