package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * data may be null or empty; check both before reading elements.
 */
data class CreateShoppingCartResponseDTO(
  @c_2("meta")
  val meta: GenericMetaResponseDTO? = null,
  @c_2("data")
  val data: List<CreateShoppingCartResponseDataDTO>? = null
)
