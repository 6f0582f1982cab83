/*
 * Holds the receipt PDF URL, or null when the reply omits it.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetPDFReceiptUrlResponseDataDTO(@field:SerializedName("url") val url: String? = null)
