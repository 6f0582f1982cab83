/*
 * Holds the PDF URL from the reply's data object, or null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetPDFUrlResponseDataDTO(@field:SerializedName("url") val url: String? = null)
