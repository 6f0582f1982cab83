package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * Both meta and data default to null when absent.
 */
data class GetOutagesInfoResponseDTO (

  @ApiNameField("meta")
  val meta: GenericMetaResponseDTO? = null,

  @ApiNameField("data")
  val data: GetOutagesInfoResponseDataDTO? = null,

)
