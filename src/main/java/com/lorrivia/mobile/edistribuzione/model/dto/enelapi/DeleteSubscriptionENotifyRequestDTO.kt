/*
 * Holds a request body whose fields Gson maps to JSON under the keys named in each SerializedName.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * All three fields default to null, so a caller can set only the ones it needs.
 */
data class DeleteSubscriptionENotifyRequestDTO(
  @field:SerializedName("subscriptions")
  val subscriptions: List<SubscriptionsDeleteENotifyDTO>?=null,

  @field:SerializedName("idDelegation")
  val idDelegation:String?=null,


  @field:SerializedName("delegateId")
  val delegateId:String?=null

)
