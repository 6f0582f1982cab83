/*
 * Holds optional tracking search criteria as nullable strings that default to null. It is
 * Parcelable so it can be passed between Android components.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This is a plain class rather than a data class, so equals compares identity.
 */
@Parcelize
class TrackingFilter(var requestID: String? = null,
                          var startDate: String? = null,
                          var endDate: String? = null,
                          var province: String? = null,
                          var common: String? = null,
                          var istatCode: String? = null,
                          var headerMessage: String? = null,
                          var requestTypology: String? = null,
                          var state: String? = null
): Parcelable {

}
