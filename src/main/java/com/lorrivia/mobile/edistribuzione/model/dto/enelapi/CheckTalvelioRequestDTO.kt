package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * CheckTalvelioRequestDTO
 *
 * @property reqType [String?]
 * @property checkTalvelioBody [CheckTalvelioBodyDTO?]
 */
data class CheckTalvelioRequestDTO (
    @c_2("reqType")
    val reqType: String? = null,
    @c_2("body")
    val checkTalvelioBody: CheckTalvelioBodyDTO? = null
)
