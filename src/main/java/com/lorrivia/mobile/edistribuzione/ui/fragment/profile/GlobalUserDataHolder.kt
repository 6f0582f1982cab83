/*
 * Holds one process-wide, mutable GetUserDataResponse, starting from an empty default instance.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import app.response.GetUserDataResponse

object GlobalUserDataHolder {

    var globalGetUserDataResponse: GetUserDataResponse = GetUserDataResponse()
}
