package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both meta and data default to null when absent.
 */
data class GetOutagesInfoResponseDTO (

  @ApiNameField("meta")
  val meta: GenericMetaResponseDTO? = null,

  @ApiNameField("data")
  val data: GetOutagesInfoResponseDataDTO? = null,

)
