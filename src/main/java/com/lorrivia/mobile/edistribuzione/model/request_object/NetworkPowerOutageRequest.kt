package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Request Object to send a Network Plant Disconnection: the draft state, the reason and period of
 * the disconnection, the plant's address, the delivery address, the referent and the notes.
 * Every field is optional; the pages fill it step by step.
 */
@Parcelize
data class NetworkPowerOutageRequest(
    var draftID: String? = null,
    var lastModifiedDate: String? = null,
    var status: String? = null,
    var sendDate: String? = null,
    var requestMotivation: String? = null,
    var applicantTitle: String? = null,
    var otherJuridicTitle: String? = null,
    var otherMotivation: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var startHour: String? = null,
    var endHour: String? = null,
    var provinceDescription: String? = null,
    var provinceSigle: String? = null,
    var commonDescription: String? = null,
    var commonIstat: String? = null,
    var CAP: String? = null,
    var address: String? = null,
    var pod: String? = null,
    var switchDelivery: Boolean? = null,
    var nationCodeDelivery: String? = null,
    var provinceDescriptionDelivery: String? = null,
    var provinceSigleDelivery: String? = null,
    var commonDescriptionDelivery: String? = null,
    var commonIstatDelivery: String? = null,
    var CAPDelivery: String? = null,
    var addressDelivery: String? = null,
    var pressoDelivery: String? = null,
    var locationDelivery: String? = null,
    var reference: String? = null,
    var telephoneReference: String? = null,
    var nameSurnameReferent: String? = null,
    var telephoneReferent: String? = null,
    var businessNameReferent: String? = null,
    var switchImplantManager: Boolean? = null,
    var notes: String? = null
) : Parcelable
