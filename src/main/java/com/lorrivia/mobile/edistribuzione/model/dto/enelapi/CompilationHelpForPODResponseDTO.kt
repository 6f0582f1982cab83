/*
 * Gson envelope holding error fields plus a list of POD address rows.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Either key spelling is read for the error fields, but only the camel-case one is written.
 */
data class CompilationHelpForPODResponseDTO(
    @SerializedName(value = "errorCode", alternate = ["errorcode"]) val errorCode: String? = null,
    @SerializedName(
        value = "errorDescription",
        alternate = ["errordescription"]
    ) val errorDescription: String? = null,
    @SerializedName("data") val data: List<CompilationHelpForPODDataResponseDTO> = emptyList()
)
