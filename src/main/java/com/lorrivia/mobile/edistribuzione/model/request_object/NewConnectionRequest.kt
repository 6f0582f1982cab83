package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Request object of the new connection flow ("n01"), filled page by page and kept by the presenter.
 * The address fields exist twice: the supply address and, with the Delivery suffix, the address
 * where the documents are delivered.
 */
@Parcelize
data class NewConnectionRequest(
    var draftID: String? = null,
    var status: String? = null,
    var useType: String? = null,
    var propertyType: String? = null,
    var other: String? = null,
    var tensionNeed: String? = null,
    var powerNeed: String? = null,
    var otherPowerNeed: String? = null,
    var powerNeedWithLimitationFlag: Boolean? = null,
    var switchRegimeSplit: Boolean? = null,
    var provinceDescription: String? = null,
    var provinceSigle: String? = null,
    var commonDescription: String? = null,
    var commonIstat: String? = null,
    var CAP: String? = null,
    var location: String? = null,
    var toponym: String? = null,
    var toponymCod: String? = null,
    var address: String? = null,
    var civicNumber: String? = null,
    var internal: String? = null,
    var switchDelivery: Boolean? = null,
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
    var reference: String? = null,
    var cellulareTecnico: String? = null,
    var notes: String? = null,
    var lastModifiedDate: String? = null,
    var sendDate: String? = null
) : Parcelable
