package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Request object of the move installation flow. The Delivery fields are the address where the
 * documents are delivered when it differs from the installation's.
 */
@Parcelize
data class ShiftImplantsRequest(
    var draftID: String? = null,
    var applicantTitle: String? = null,
    var otherTitle: String? = null,
    var implantsTypology: String? = null,
    var switchSplitPayment: Boolean? = null,
    var provinceSigle: String? = null,
    var provinceDescription: String? = null,
    var commonDescription: String? = null,
    var commonIstat: String? = null,
    var CAP: String? = null,
    var toponym: String? = null,
    var toponymCod: String? = null,
    var address: String? = null,
    var civicNumber: String? = null,
    var location: String? = null,
    var switchDelivery: Boolean? = null,
    var nationCodeDelivery: String? = "IT",
    var provinceSigleDelivery: String? = null,
    var provinceDescriptionDelivery: String? = null,
    var commonDescriptionDelivery: String? = null,
    var commonIstatDelivery: String? = null,
    var CAPDelivery: String? = null,
    var toponymDelivery: String? = null,
    var toponymDeliveryCod: String? = null,
    var addressDelivery: String? = null,
    var civicNumberDelivery: String? = null,
    var pressoDelivery: String? = null,
    var locationDelivery: String? = null,
    var reference: String? = null,
    var cellulareTecnico: String? = null,
    var switchCustomerPresence: Boolean? = null,
    var notes: String? = null,
    var cbAcknowledgement: Boolean? = null,
    var status: String? = null,
    var lastModifiedDate: String? = null,
    var sendDate: String? = null
) : Parcelable
