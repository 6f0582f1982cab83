package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field may be null, so callers must handle absent keys, outcome included.
 */
data class DeleteSubscriptionENotifyResponseDTO(
  @field:ApiNameField("userId")
  val userId:String?=null,

  @field:ApiNameField("serviceId")
  val serviceId:String?=null,

  @field:ApiNameField("outcome")
  val outcome:String?=null

)
