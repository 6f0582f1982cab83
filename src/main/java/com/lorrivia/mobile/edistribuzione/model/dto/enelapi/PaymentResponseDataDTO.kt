package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Wire keys differ from some property names: invoiceNumber maps to "numeroFattura". `import` needs
 * backticks because it is a Kotlin keyword. Every field may be null.
 */
data class PaymentResponseDataDTO(
    @field:ApiNameField("alias")
    val alias: String? = null,

    @field:ApiNameField("divisa")
    val divisa: String? = null,

    @field:ApiNameField("urlNexi")
    val urlNexi: String? = null,

    @field:ApiNameField("urlPost")
    val urlPost: String? = null,

    @field:ApiNameField("numeroFattura")
    val invoiceNumber: String? = null,

    @field:ApiNameField("import")
    val `import`: Int? = null,

    @field:ApiNameField("mac")
    val mac: String? = null,

    @field:ApiNameField("codTrans")
    val codTrans: String? = null,

    @field:ApiNameField("secret")
    val secret: String? = null
)
