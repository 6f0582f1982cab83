package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GenericMetaResponseDTO as GetUserviceToponymResponseMetaDTO

/**
 * Meta and data both default to null, so either may be missing.
 */
data class GetUserviceToponymResponseDTO(
    @field:ApiNameField("meta") val meta: GetUserviceToponymResponseMetaDTO? = null,
    @field:ApiNameField("data") val data: GetUserviceToponymResponseDataDTO? = null
)
