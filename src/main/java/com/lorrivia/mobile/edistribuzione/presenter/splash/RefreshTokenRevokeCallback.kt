package com.lorrivia.mobile.edistribuzione.presenter.splash

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The revoke result is only logged. Neither a failure nor any response code changes app state.
 */
class RefreshTokenRevokeCallback : Callback {
    override fun onFailure(
        call: Call,
        e: IOException,
    ) {
        Log.i("OkHttp", "invalidateRefreshToken " + e)
    }

    override fun onResponse(
        call: Call,
        response: Response,
    ) {
        // The response's URL carries the token, so only the status code is logged
        Log.i("OkHttp", "invalidateRefreshToken " + response.code)
        response.close()
    }
}
