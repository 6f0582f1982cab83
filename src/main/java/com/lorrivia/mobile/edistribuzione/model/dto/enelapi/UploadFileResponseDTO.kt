/*
 * Top-level upload reply, with Gson filling the "meta" status object and the "data" file-list
 * object.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UploadFileResponseDTO (
    @field:SerializedName("meta")
    val uploadFileResponseMetaDTO: UploadFileResponseMetaDTO? = null,
    @field:SerializedName("data")
    val uploadFileResponseDataDTO : UploadFileResponseDataDTO? = null

)
