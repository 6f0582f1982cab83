package com.lorrivia.mobile.edistribuzione.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the phone dialer with a number filled in.
 */
object DialerLauncher {

    fun openDialer(context: Context, number: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", ""))))
    }
}
