package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null when its key is absent. Amounts and dates stay strings, so callers
 * parse them before doing arithmetic or comparing.
 */
data class GetInvoicesResponseDataQuoteResultChargesDataDTO (

  @ApiNameField("OrderId")
  val orderID: String? = null,

  @ApiNameField("EstimateId")
  val estimateID: String? = null,

  @ApiNameField("EstimateType")
  val estimateType: String? = null,

  @ApiNameField("TaxableAmount")
  val taxableAmount: String? = null,

  @ApiNameField("Vat")
  val vat: String? = null,

  @ApiNameField("TotalAmount")
  val totalAmount: String? = null,

  @ApiNameField("ReferenceDocumentNumber")
  val referenceDocumentNumber: String? = null,

  @ApiNameField("EstimateMergedStatus")
  val estimateMergedStatus: String? = null,

  @ApiNameField("PayDate")
  val payDate: String? = null,

  @ApiNameField("PayMode")
  val payMode: String? = null,

)
