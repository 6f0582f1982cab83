package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The wire keys mix case and contain hyphens, which plain Kotlin property names cannot hold.
 */
data class DownloadFileResponseDTO(

        @field:ApiNameField("BinaryContent")
        val binaryContent: String? = null,

        @field:ApiNameField("Content-Type")
        val contentType: String? = null,

        @field:ApiNameField("content-disposition")
        val contentDisposition: String? = null
)
