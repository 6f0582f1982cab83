package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Request object of the move meter flow ("sp1"). voltageLevel and podStatusCes come from the POD
 * eligibility check; the Delivery fields are the address where the documents are delivered.
 */
@Parcelize
data class ShiftCounterRequest(
    var draftID: String? = null,
    var applicantTitle: String? = null,
    var otherTitle: String? = null,
    var pod: String? = null,
    var oldPod: String? = null,
    var address: String? = null,
    var voltageLevel: String? = null,
    var distance: String? = null,
    var reference: String? = null,
    var telephoneReference: String? = null,
    var switchCustomerPresence: Boolean? = null,
    var notes: String? = null,
    var status: String? = null,
    var sendDate: String? = null,
    var podStatusCes: Boolean? = null,
    var nationCodeDelivery: String? = "IT",
    var provinceDescriptionDelivery: String? = null,
    var provinceSigleDelivery: String? = null,
    var commonDescriptionDelivery: String? = null,
    var commonIstatDelivery: String? = null,
    var CAPDelivery: String? = null,
    var locationDelivery: String? = null,
    var toponymDelivery: String? = null,
    var toponymDeliveryCod: String? = null,
    var addressDelivery: String? = null,
    var civicNumberDelivery: String? = null,
    var pressoDelivery: String? = null,
    var lastModifiedDate: String? = null
) : Parcelable
