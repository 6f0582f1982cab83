/*
 * Holds Gson-parsed settings: an integer timer, an integer reminder value, a disable flag and two
 * texts. Every property is nullable and defaults to null, so any key absent from the JSON stays
 * null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Keys in SerializedName differ from property names, e.g. OutegesTimer maps to timer.
 */
data class CheckVersionResponseOutageConfigDTO(
    @SerializedName("OutegesTimer")
    val timer: Int? = null,
    @SerializedName("DisableOutages")
    val disableOutages: Boolean? = null,
    @SerializedName("DisableMessagge")
    val message: String? = null,
    @SerializedName("ReminderAlert")
    val reminderAlert: Int? = null,
    @SerializedName("ReminderMessagge")
    val reminderMessage: String? = null
){
    /**
     * Lists each property in declaration order under its Kotlin name, not its JSON key. A missing
     * value prints as null, for example timer=null.
     */
    override fun toString(): String {
        return "CheckVersionResponseOutageConfigDTO(" +
                "timer=$timer, " +
                "disableOutages=$disableOutages, " +
                "message=$message, " +
                "reminderAlert=$reminderAlert, " +
                "reminderMessage=$reminderMessage" +
                ")"
    }
}
