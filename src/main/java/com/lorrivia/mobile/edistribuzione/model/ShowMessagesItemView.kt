/*
 * Carries a title and message pair that @Parcelize makes Parcelable, so it can travel in a Bundle.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowMessagesItemView(
        var title: String,
        var message: String):Parcelable{

    override fun toString(): String {
        return "ShowMessagesItemView(title=$title, message=$message)"
    }

}
