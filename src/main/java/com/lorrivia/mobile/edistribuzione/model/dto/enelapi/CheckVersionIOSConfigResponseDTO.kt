/*
 * Gson model for the iOS update-check settings, with the same five nullable string fields and JSON
 * keys as the Android settings, kept as its own type.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CheckVersionIOSConfigResponseDTO(
    @SerializedName("CurrentVersion") val currentVersion: String? = null,
    @SerializedName("ForceUpdate") val forceUpdate: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("URLStore") val urlStore: String? = null,
)
