package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Compilation Help filter model
 *
 * @property pod the localization pod
 * @property orderID the localization order id of work order
 * @property startDate the filter started date
 * @property endDate the filter end date
 * @property province the filter province
 * @property common the common locality
 * @property istatCode the common locality istat code
 * @property CAP the common locality CAP
 * @property tensionTypology the filter tension typology
 * @property requestTypology the filter request typology
 *
 */
@Parcelize
class CompilationHelpFilter(
    var pod: String? = null,
    var orderID: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var province: String? = null,
    var common: String? = null,
    var istatCode: String? = null,
    var CAP: String? = null,
    var tensionTypology: String? = null,
    var requestTypology: String? = null
) : Parcelable
