/*
 * Holds slot values that are all optional. Because @Parcelize generates the parcel code, an
 * instance can be passed in a Bundle.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so the class can be constructed without arguments.
 */
@Parcelize
data class PublishedSlotResponseParcelable(
    val magnitude : String? = null,
    val slotId : String? = null,
    val value : Int? = null,
    val activeEnergyF1 : Int? = null,
    val activeEnergyF2 : Int? = null,
    val activeEnergyF3 : Int? = null
) : Parcelable
