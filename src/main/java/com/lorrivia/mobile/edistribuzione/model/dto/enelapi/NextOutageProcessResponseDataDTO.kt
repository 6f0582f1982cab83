/*
 * Payload of a next-outage process step, holding the action, message text, selectable options and
 * case identifiers.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class NextOutageProcessResponseDataDTO(

    @SerializedName("action")
    val action: String? = null,

    @SerializedName("textMessage")
    val textMessage: String? = null,

    @SerializedName("options")
    val options: List<String> = emptyList(),

    @SerializedName("grammarParam")
    val grammarParam: String? = null,

    @SerializedName("case")
    val case: String? = null,

    @SerializedName("caseId")
    val caseID: String? = null

)
