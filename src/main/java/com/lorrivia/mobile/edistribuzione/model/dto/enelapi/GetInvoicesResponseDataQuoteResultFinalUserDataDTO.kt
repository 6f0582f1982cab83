package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The fiscal code stays null when FinalUserData omits the key.
 */
data class GetInvoicesResponseDataQuoteResultFinalUserDataDTO (

  @ApiNameField("FiscalCode")
  val fiscalCode: String? = null,

)
