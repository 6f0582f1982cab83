package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Options defaults to an empty list, not null, so it can be iterated without a null check. The
 * other fields may be null.
 */
data class NextOutageProcessResponseDataDTO(

    @ApiNameField("action")
    val action: String? = null,

    @ApiNameField("textMessage")
    val textMessage: String? = null,

    @ApiNameField("options")
    val options: List<String> = emptyList(),

    @ApiNameField("grammarParam")
    val grammarParam: String? = null,

    @ApiNameField("case")
    val case: String? = null,

    @ApiNameField("caseId")
    val caseID: String? = null

)
