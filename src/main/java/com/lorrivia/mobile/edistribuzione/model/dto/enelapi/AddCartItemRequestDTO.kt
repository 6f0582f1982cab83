package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field is nullable and defaults to null, so a request can carry only the fields it needs.
 * Amounts, VAT and dates are held as strings, not numbers or dates.
 */
data class AddCartItemRequestDTO(
    @ApiNameField("Id") val id: String?=null,
    @ApiNameField("Descrizione__c") val description: String?=null,
    @ApiNameField("ID_Preventivo__c") val quoteID: String?=null,
    @ApiNameField("ID_Richiesta_Four__c") val richFourID: String?=null,
    @ApiNameField("Id_Carrello__c") val shoppingCartID: String?=null,
    @ApiNameField("Numero_Fattura__c") val invoiceNumber: String?=null,
    @ApiNameField("POD__c") val pod: String?=null,
    @ApiNameField("StatoFatturaInCarrello__c") val invoiceStateInShoppingCart: String?=null,
    @ApiNameField("Importo_Totale__c") val totalAmount: String?=null,
    @ApiNameField("IVA__c") val vat: String?=null,
    @ApiNameField("Imponibile__c") val taxable: String?=null,
    @ApiNameField("Data_Scadenza__c") val expireDate: String?=null,
    @ApiNameField("Checkbox_Fatture__c")  val isInvoiceCB: Boolean?=null,
)
