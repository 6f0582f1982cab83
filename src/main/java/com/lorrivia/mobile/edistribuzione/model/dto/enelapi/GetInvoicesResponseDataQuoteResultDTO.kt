/*
 * Groups a quote result's final user data with its list of charge entries, as Gson maps the
 * matching JSON keys.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * chargesData is null, not empty, when the key is absent.
 */
data class GetInvoicesResponseDataQuoteResultDTO (

  @SerializedName("FinalUserData")
  val finalUserData: GetInvoicesResponseDataQuoteResultFinalUserDataDTO? = null,

  @SerializedName("ChargesData")
  val chargesData: List<GetInvoicesResponseDataQuoteResultChargesDataDTO>? = null,

)
