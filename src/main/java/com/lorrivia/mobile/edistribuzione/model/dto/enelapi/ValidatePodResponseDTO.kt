/*
 * Response split into a meta part and a data part, each a nested DTO that is null when absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ValidatePodResponseDTO(
    @SerializedName("meta") val meta: MetaValidatePodDTO? = null,
    @SerializedName("data") val data: DataValidatePodDTO? = null,
)
