/*
 * Holds a response that Gson fills from JSON, matching each SerializedName key to its field.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null.
 */
data class DeleteSubscriptionENotifyResponseDTO(
  @field:SerializedName("userId")
  val userId:String?=null,

  @field:SerializedName("serviceId")
  val serviceId:String?=null,

  @field:SerializedName("outcome")
  val outcome:String?=null

)
