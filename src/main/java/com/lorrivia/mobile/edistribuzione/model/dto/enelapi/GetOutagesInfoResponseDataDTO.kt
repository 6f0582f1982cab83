/*
 * Carries outage details for a supply point, as Gson reads them: several yes/no flags, a message,
 * and the address and first and last name tied to the POD.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The flags are Boolean?, so a missing key gives null, which callers must tell apart from false.
 */
data class GetOutagesInfoResponseDataDTO (

  @SerializedName("isMT")
  val isMt: Boolean? = null,

  @SerializedName("isInactive")
  val isInactive: Boolean? = null,

  @SerializedName("isVip")
  val isVip: Boolean? = null,

  @SerializedName("isHolder")
  val isHolder: Boolean? = null,

  @SerializedName("message")
  val message: String? = null,

  @SerializedName("addressPOD")
  val addressPOD: String? = null,

  @SerializedName("firstNamePOD")
  val firstNamePOD: String? = null,

  @SerializedName("lastNamePOD")
  val lastNamePOD: String? = null,

)
