/*
 * Gson model for the Android update-check settings, read from capitalized JSON keys. All five
 * fields, ForceUpdate included, are nullable strings that callers must parse and null-check
 * themselves.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CheckVersionAndroidConfigResponseDTO(
    @SerializedName("CurrentVersion") val currentVersion: String? = null,
    @SerializedName("ForceUpdate") val forceUpdate: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("URLStore") val urlStore: String? = null,
)
