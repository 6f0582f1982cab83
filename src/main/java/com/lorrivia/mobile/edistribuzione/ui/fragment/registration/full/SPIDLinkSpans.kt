package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.lorrivia.mobile.edistribuzione.R

/**
 * "Maggiori informazioni su SPID": opens the SPID information page in the browser.
 */
class FirstLinkSpan(private val fragment: SPIDRegistrationFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.spid_info_url))))
    }
}

/**
 * "Non hai SPID? Clicca qui": opens the page that tells how to get SPID.
 */
class SecondLinkSpan(private val fragment: SPIDRegistrationFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.spid_request_url))))
    }
}
