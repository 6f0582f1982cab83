/*
 * Holds one Gson-parsed message with its start and end dates kept as raw strings, a title and
 * text, and logout and per-platform flags; any key missing from the JSON leaves that property
 * null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CheckVersionResponseMessageDTO(

    @SerializedName("StartDate") val startDate: String? = null,

    @SerializedName("EndDate") val endDate: String? = null,

    @SerializedName("Title") val title: String? = null,

    @SerializedName("Message") val message: String? = null,

    @SerializedName("ForceLogout") val forceLogout: Boolean? = null,

    @SerializedName("iOSPlatform") val iOSPlatform: Boolean? = null,

    @SerializedName("AndroidPlatform") val androidPlatform: Boolean? = null
)
