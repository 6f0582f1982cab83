package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null, and a null subscriptions list is distinct from an empty one.
 */
data class DeleteSubscriptionENotifyRequestDTO(
  @field:ApiNameField("subscriptions")
  val subscriptions: List<SubscriptionsDeleteENotifyDTO>?=null,

  @field:ApiNameField("idDelegation")
  val idDelegation:String?=null,


  @field:ApiNameField("delegateId")
  val delegateId:String?=null

)
