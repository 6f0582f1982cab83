package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * CheckTalvelioRequestDTO
 *
 * @property reqType [String?]
 * @property checkTalvelioBody [CheckTalvelioBodyDTO?]
 */
data class CheckTalvelioRequestDTO (
    @SerializedName("reqType")
    val reqType: String? = null,
    @SerializedName("body")
    val checkTalvelioBody: CheckTalvelioBodyDTO? = null
)
