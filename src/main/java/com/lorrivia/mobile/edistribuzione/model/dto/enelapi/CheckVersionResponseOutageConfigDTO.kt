package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Keys in ApiNameField differ from property names, e.g. OutegesTimer maps to timer.
 */
data class CheckVersionResponseOutageConfigDTO(
    @ApiNameField("OutegesTimer")
    val timer: Int? = null,
    @ApiNameField("DisableOutages")
    val disableOutages: Boolean? = null,
    @ApiNameField("DisableMessagge")
    val message: String? = null,
    @ApiNameField("ReminderAlert")
    val reminderAlert: Int? = null,
    @ApiNameField("ReminderMessagge")
    val reminderMessage: String? = null
){
    /**
     * Hand-written, so a property added to the class must also be added here to be printed.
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
