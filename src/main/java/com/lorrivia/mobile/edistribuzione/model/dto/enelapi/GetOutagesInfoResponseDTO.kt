/*
 * Top-level outages response that pairs meta information with the outage data payload, both
 * nullable.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetOutagesInfoResponseDTO (

  @SerializedName("meta")
  val meta: GenericMetaResponseDTO? = null,

  @SerializedName("data")
  val data: GetOutagesInfoResponseDataDTO? = null,

)
