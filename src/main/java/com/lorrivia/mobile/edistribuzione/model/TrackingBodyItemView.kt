/*
 * Carries the text fields of one tracking entry as nullable strings. It is Parcelable through
 * @Parcelize, so it can be passed in Android bundles or intents.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackingBodyItemView(
    var title: String? = null,
                                   var message: String? = null,
        var extendedMessage: String? = null,
                                   var owner: String? = null,
                                   var macroFase: String? = null,
                                   var subMacroFase: String? = null,
                                   var expirationDate: String? = null,
                                   var statoFase: String? = null
): Parcelable {
    override fun toString(): String {
        // Null fields are written as the text null, because StringBuilder.append(String?) appends
        // null for a null reference.
        return StringBuilder("TrackingBodyItemView(").append("title=").append(title).append(", message=").append(message)
            .append(", extendedMessage=").append(extendedMessage).append(", owner=").append(owner)
            .append(", macroFase=").append(macroFase).append(", subMacroFase=").append(subMacroFase)
            .append(", expirationDate=").append(expirationDate).append(", statoFase=")
            .append(statoFase)
            .append(')')
            .toString()
    }

}
