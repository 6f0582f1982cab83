/*
 * Envelope for a next-outage process reply: meta plus a single data object rather than a list.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class NextOutageProcessResponseDTO(

    @SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,

    @SerializedName("data")
    val data: NextOutageProcessResponseDataDTO? = null

)
