/*
 * Holds one cart entry parsed from a JSON response. Gson binds each property to the quoted key in
 * its @SerializedName, so the Kotlin names can be renamed freely but the quoted keys must match
 * the payload exactly.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call, and
 * keys absent from the JSON stay null. Values such as Importo_Totale__c stay raw strings with no
 * parsing here. Only Checkbox_Fatture__c is read as a Boolean, and Id_Carrello__r becomes a nested
 * object.
 */
data class GetCartItemsResponseDataDTO(
        @SerializedName("Descrizione__c")
        val description: String? = null,
        @SerializedName("Numero_Fattura__c")
        val invoiceNumber: String? = null,
        @SerializedName("IVA__c")
        val vat: String? = null,
        @SerializedName("POD__c")
        val pod: String? = null,
        @SerializedName("Importo_Totale__c")
        val totalAmount: String? = null,
        @SerializedName("ID_Richiesta_Four__c")
        val richFourID: String? = null,
        @SerializedName("Id_Carrello__r")
        val shoppingCartID: GetCartItemsResponseDataShoppingCartIDDTO? = null,
        @SerializedName("Data_Scadenza__c")
        val expireDate: String? = null,
        @SerializedName("Stato__c")
        val state: String? = null,
        @SerializedName("Id")
        val id: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("Imponibile__c")
        val taxable: String? = null,
        @SerializedName("Checkbox_Fatture__c")
        val invoiceCB: Boolean? = null,
        @SerializedName("StatoFatturaInCarrello__c")
        val invoiceStateInShoppingCart: String? = null,
        @SerializedName("ID_Preventivo__c")
        val quoteID: String? = null
)
