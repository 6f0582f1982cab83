/*
 * Gson model of the payment data block; every field is nullable and defaults to null, so a key
 * missing from the JSON leaves its field null instead of failing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The property import needs backticks because it is a Kotlin keyword; invoiceNumber reads the JSON
 * key numeroFattura.
 */
data class PaymentResponseDataDTO(
    @field:SerializedName("alias")
    val alias: String? = null,

    @field:SerializedName("divisa")
    val divisa: String? = null,

    @field:SerializedName("urlNexi")
    val urlNexi: String? = null,

    @field:SerializedName("urlPost")
    val urlPost: String? = null,

    @field:SerializedName("numeroFattura")
    val invoiceNumber: String? = null,

    @field:SerializedName("import")
    val `import`: Int? = null,

    @field:SerializedName("mac")
    val mac: String? = null,

    @field:SerializedName("codTrans")
    val codTrans: String? = null,

    @field:SerializedName("secret")
    val secret: String? = null
)
