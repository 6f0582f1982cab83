/*
 * Holds the body fields of a send request; Gson maps each property to the JSON key in its
 * annotation, and unset fields stay null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCBodyRequestDTO(
    @field:SerializedName("ChannelId")
    val channelID: String? = null,
    @field:SerializedName("reqType")
    val reqType: String? = null,
    @field:SerializedName("LatestStep")
    val latestStep: String? = null,
    @field:SerializedName("ConfirmationFlag")
    val confirmationFlag: String? = null,
)
