/*
 * Holds one charge entry of a quote result as Gson reads it from JSON; every field is a nullable
 * String that stays null when its key is absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Amounts and dates arrive as text, so taxableAmount, vat, totalAmount and payDate need parsing
 * before any arithmetic or date use.
 */
data class GetInvoicesResponseDataQuoteResultChargesDataDTO (

  @SerializedName("OrderId")
  val orderID: String? = null,

  @SerializedName("EstimateId")
  val estimateID: String? = null,

  @SerializedName("EstimateType")
  val estimateType: String? = null,

  @SerializedName("TaxableAmount")
  val taxableAmount: String? = null,

  @SerializedName("Vat")
  val vat: String? = null,

  @SerializedName("TotalAmount")
  val totalAmount: String? = null,

  @SerializedName("ReferenceDocumentNumber")
  val referenceDocumentNumber: String? = null,

  @SerializedName("EstimateMergedStatus")
  val estimateMergedStatus: String? = null,

  @SerializedName("PayDate")
  val payDate: String? = null,

  @SerializedName("PayMode")
  val payMode: String? = null,

)
