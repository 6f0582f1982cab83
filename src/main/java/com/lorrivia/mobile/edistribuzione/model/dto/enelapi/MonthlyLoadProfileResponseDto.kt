/*
 * Gson maps a monthly load profile reply into this: a shared meta block plus a list of entries,
 * each null when its key is absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class MonthlyLoadProfileResponseDto(

    @SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,

    @SerializedName("data")
    val data: List<DataMonthlyLoadProfileDTO>? = null

)
