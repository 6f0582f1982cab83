/*
 * Request body for adding an invoice item to a cart; Gson writes each property under the JSON key
 * named in its @SerializedName annotation.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers set only what they need, and a default
 * Gson instance leaves null fields out of the JSON. Amounts and dates are sent as strings.
 */
data class AddCartItemRequestDTO(
    @SerializedName("Id") val id: String?=null,
    @SerializedName("Descrizione__c") val description: String?=null,
    @SerializedName("ID_Preventivo__c") val quoteID: String?=null,
    @SerializedName("ID_Richiesta_Four__c") val richFourID: String?=null,
    @SerializedName("Id_Carrello__c") val shoppingCartID: String?=null,
    @SerializedName("Numero_Fattura__c") val invoiceNumber: String?=null,
    @SerializedName("POD__c") val pod: String?=null,
    @SerializedName("StatoFatturaInCarrello__c") val invoiceStateInShoppingCart: String?=null,
    @SerializedName("Importo_Totale__c") val totalAmount: String?=null,
    @SerializedName("IVA__c") val vat: String?=null,
    @SerializedName("Imponibile__c") val taxable: String?=null,
    @SerializedName("Data_Scadenza__c") val expireDate: String?=null,
    @SerializedName("Checkbox_Fatture__c")  val isInvoiceCB: Boolean?=null,
)
