/*
 * Holds action, textMessage, grammarParam, case and caseID as nullable strings under Gson names,
 * with caseID read from "caseId"; options is the only non-null property and defaults to an empty
 * list.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class StartOutageProcessResponseDataDTO (
    @field:SerializedName("action")
    val action: String? = null,
    @field:SerializedName("textMessage")
    val textMessage: String? = null,
    @field:SerializedName("options")
    val options: List<String> = emptyList(),
    @field:SerializedName("grammarParam")
    val grammarParam: String? = null,
    @field:SerializedName("case")
    val case: String? = null,
    @field:SerializedName("caseId")
    val caseID: String? = null
)
