package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Wire key isMT maps to isMt. Flags default to null, so a missing flag is neither true nor false.
 */
data class GetOutagesInfoResponseDataDTO (

  @ApiNameField("isMT")
  val isMt: Boolean? = null,

  @ApiNameField("isInactive")
  val isInactive: Boolean? = null,

  @ApiNameField("isVip")
  val isVip: Boolean? = null,

  @ApiNameField("isHolder")
  val isHolder: Boolean? = null,

  @ApiNameField("message")
  val message: String? = null,

  @ApiNameField("addressPOD")
  val addressPOD: String? = null,

  @ApiNameField("firstNamePOD")
  val firstNamePOD: String? = null,

  @ApiNameField("lastNamePOD")
  val lastNamePOD: String? = null,

)
