/*
 * Province and city filter persisted as Gson JSON in preferences under KEY_FILTER_DATA, with temp
 * copies held alongside the applied values. load parses the stored JSON; if that JSON is empty or
 * parses to null, it creates an empty filter and saves it at once. clear only resets memory, so
 * save must follow for the change to persist.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.content.Context
import android.text.TextUtils

import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.google.gson.Gson

class PODFilter(
    var provinceSigla: String? = null,
    var province: String? = null,
    var city: String? = null,
    var tempProvinceSigla: String? = null,
    var tempProvince: String? = null,
    var tempCity: String? = null
) {
    companion object {
        fun load(context: Context): PODFilter {
            val jsonPref = PreferencesHelper.getString(context, "KEY_FILTER_DATA", null)
            return if (!TextUtils.isEmpty(jsonPref)) {
                Gson().fromJson(jsonPref, PODFilter::class.java) ?: PODFilter().also {
                    it.save(context = context)
                }
            } else PODFilter().also {
                it.save(context = context)
            }
        }
    }

    fun clear() {
        provinceSigla = null
        province = null
        city = null
        tempProvinceSigla = null
        tempProvince = null
        tempCity = null
    }

    fun save(context: Context) {
        val json = Gson().toJson(this)
        PreferencesHelper.setString(context, "KEY_FILTER_DATA", json)
    }
}
