package com.lorrivia.mobile.edistribuzione.presenter.splash

import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AccessTokenInvalidationCallback : Callback {
    /**
     * OkHttp calls onResponse for error statuses too, so those only get logged.
     */
    override fun onResponse(call: Call, response: Response) {
        // The response's URL carries the token, so only the status code is logged
        Log.i("OkHttp", "invalidateAccessToken " + response.code)
        response.close()
    }

    override fun onFailure(call: Call, e: IOException) {
        Log.i("OkHttp", "invalidateAccessToken " + e)
    }

}
