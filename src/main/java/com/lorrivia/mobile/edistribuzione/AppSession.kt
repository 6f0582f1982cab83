package com.lorrivia.mobile.edistribuzione

/**
 * Session values kept in memory for the life of the process. Kotlin and Java callers alike set
 * them through setGlobalRefreshToken and setServiceToRemindAfterSPID.
 */
object AppSession {
    @get:JvmStatic @set:JvmName("assignGlobalRefreshToken")
    var globalRefreshToken: String? = null
    @get:JvmStatic @set:JvmName("assignServiceToRemindAfterSPID")
    var serviceToRemindAfterSPID: String = ""

    @JvmStatic
    fun setGlobalRefreshToken(token: String?) {
        globalRefreshToken = token
    }

    @JvmStatic
    fun setServiceToRemindAfterSPID(service: String) {
        serviceToRemindAfterSPID = service
    }
}
