package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * A missing ChargesData key gives null, not an empty list.
 */
data class GetInvoicesResponseDataQuoteResultDTO (

  @ApiNameField("FinalUserData")
  val finalUserData: GetInvoicesResponseDataQuoteResultFinalUserDataDTO? = null,

  @ApiNameField("ChargesData")
  val chargesData: List<GetInvoicesResponseDataQuoteResultChargesDataDTO>? = null,

)
