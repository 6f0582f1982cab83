/*
 * OkHttp callback for the refresh-token invalidation call that only logs how the call ended.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class RefreshTokenInvalidationCallback : Callback {
    /**
     * Logs only whether the status was successful, then closes the response so its body is
     * released.
     */
    override fun onResponse(call: Call, response: Response) {
        Log.i("OkHttp", "invalidateRefreshToken " + response.isSuccessful)
        response.close()
    }

    override fun onFailure(call: Call, e: IOException) {
        Log.i("OkHttp", "invalidateRefreshToken " + e)
    }
}
