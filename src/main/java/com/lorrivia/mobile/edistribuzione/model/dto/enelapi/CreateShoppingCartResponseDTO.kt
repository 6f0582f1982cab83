/*
 * Shopping-cart creation response holding a meta block and a list of created entries under data.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CreateShoppingCartResponseDTO(
  @SerializedName("meta")
  val meta: GenericMetaResponseDTO? = null,
  @SerializedName("data")
  val data: List<CreateShoppingCartResponseDataDTO>? = null
)
