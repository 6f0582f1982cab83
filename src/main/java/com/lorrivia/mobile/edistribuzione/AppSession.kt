@file:JvmName("AppSession")

package com.lorrivia.mobile.edistribuzione

var globalRefreshToken: String? = null
var serviceToRemindAfterSPID: String = ""
