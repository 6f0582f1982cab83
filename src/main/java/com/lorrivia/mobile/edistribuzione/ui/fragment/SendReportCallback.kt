/*
 * Logs the outcome of the report upload enqueued by BaseDialogFragment.sendReport, closing each
 * received response so OkHttp can release its connection.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class SendReportCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.i("OkHttp", "sendReport " + e)
    }

    override fun onResponse(call: Call, response: Response) {
        Log.i("OkHttp", "sendReport " + response)
        response.close()
    }
}
