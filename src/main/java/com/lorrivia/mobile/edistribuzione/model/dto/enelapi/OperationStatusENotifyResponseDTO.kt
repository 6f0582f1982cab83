/*
 * Result of an eNotify operation, holding a status string and an error object read from the
 * capitalised Error key.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class OperationStatusENotifyResponseDTO(

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("Error")
    val error: ErrorENotifyResponseDTO? = null

)
