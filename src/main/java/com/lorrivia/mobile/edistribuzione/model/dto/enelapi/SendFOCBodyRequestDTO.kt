package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Wire keys mix cases ("ChannelId" against "reqType") and must be kept exactly as written.
 */
data class SendFOCBodyRequestDTO(
    @field:ApiNameField("ChannelId")
    val channelID: String? = null,
    @field:ApiNameField("reqType")
    val reqType: String? = null,
    @field:ApiNameField("LatestStep")
    val latestStep: String? = null,
    @field:ApiNameField("ConfirmationFlag")
    val confirmationFlag: String? = null,
)
