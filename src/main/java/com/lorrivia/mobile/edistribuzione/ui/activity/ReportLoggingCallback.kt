/*
 * OkHttp callback that only logs the outcome of a report request under the "OkHttp" tag.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ReportLoggingCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Log.i("OkHttp", "sendReport " + e)
    }

    override fun onResponse(call: Call, response: Response) {
        Log.i("OkHttp", "sendReport $response")
        // Closing releases the response body and connection; nothing is read from it.
        response.close()
    }
}
