package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only options is non-null, defaulting to an empty list. The property caseID pairs with "caseId".
 */
data class StartOutageProcessResponseDataDTO (
    @field:c_2("action")
    val action: String? = null,
    @field:c_2("textMessage")
    val textMessage: String? = null,
    @field:c_2("options")
    val options: List<String> = emptyList(),
    @field:c_2("grammarParam")
    val grammarParam: String? = null,
    @field:c_2("case")
    val case: String? = null,
    @field:c_2("caseId")
    val caseID: String? = null
)
