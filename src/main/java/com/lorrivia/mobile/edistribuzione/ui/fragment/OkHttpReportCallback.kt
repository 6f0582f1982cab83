/*
 * Logs the result of an asynchronous OkHttp report request at info level; on a response it also
 * closes it, which releases the body and connection.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment

import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class OkHttpReportCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        //if something goes wrong here
        Log.i("OkHttp", "sendReport $e")
    }

    override fun onResponse(call: Call, response: Response) {
        //response from server
        Log.i("OkHttp", "sendReport $response")
        response.close()
    }

}
