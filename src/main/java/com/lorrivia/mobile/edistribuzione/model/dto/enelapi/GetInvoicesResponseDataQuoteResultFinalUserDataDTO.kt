/*
 * Wraps the fiscal code read from a quote result's final user data.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetInvoicesResponseDataQuoteResultFinalUserDataDTO (

  @SerializedName("FiscalCode")
  val fiscalCode: String? = null,

)
