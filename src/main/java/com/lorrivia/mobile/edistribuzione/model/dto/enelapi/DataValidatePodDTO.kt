/*
 * Reads the capitalized PodValid key; null means that key was missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class DataValidatePodDTO(
    @field:SerializedName("PodValid")
    val podValid: Boolean? = null
)
