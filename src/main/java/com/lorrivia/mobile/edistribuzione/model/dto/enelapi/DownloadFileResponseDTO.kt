/*
 * Holds a file-download reply that Gson fills from JSON.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * SerializedName ties the mixed-case and hyphenated keys to valid Kotlin names, and Gson matches
 * them case-sensitively.
 */
data class DownloadFileResponseDTO(

        @field:SerializedName("BinaryContent")
        val binaryContent: String? = null,

        @field:SerializedName("Content-Type")
        val contentType: String? = null,

        @field:SerializedName("content-disposition")
        val contentDisposition: String? = null
)
