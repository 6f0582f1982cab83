package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcelable

/**
 * The CREATOR of a @Parcelize class, which the plugin adds to the bytecode only, out of sight of
 * Kotlin source.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelableCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
