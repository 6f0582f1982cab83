/*
 * Groups the per-platform version settings under AndroidConfig and iOSConfig, each of which stays
 * null when its key is missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CheckVersionResponseCheckVersionDTO(
    @SerializedName("AndroidConfig") val androidConfig: CheckVersionAndroidConfigResponseDTO? = null,
    @SerializedName("iOSConfig") val iOSConfig: CheckVersionIOSConfigResponseDTO? = null,
)
