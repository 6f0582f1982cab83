/*
 * Holds a quote-simulator draft that can be passed through a Bundle via @Parcelize. Only draftID
 * is required.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcelable

import com.lorrivia.mobile.edistribuzione.ui.adapter.ProcessStatus

import kotlinx.parcelize.Parcelize

/**
 * Because every property is a var, changing one after the object is placed in a set or map changes
 * its equals and hashCode.
 */
@Parcelize
data class QuoteSimulatorDraftItemView (
    var draftID: String,
    var date: String? = null,
    var pod: String? = null,
    var state: ProcessStatus? = null
    ) : Parcelable
