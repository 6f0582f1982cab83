package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Status and error both default to null. The error key is the capitalized "Error".
 */
data class OperationStatusENotifyResponseDTO(

    @ApiNameField("status")
    val status: String? = null,

    @ApiNameField("Error")
    val error: ErrorENotifyResponseDTO? = null

)
