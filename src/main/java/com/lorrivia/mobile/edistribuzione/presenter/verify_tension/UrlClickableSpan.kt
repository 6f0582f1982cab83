package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/**
 * The link in the voltage check description: opens the given url (the tariff page) in a browser.
 */
class UrlClickableSpan(private val url: String, private val presenter: TextPresenter) : ClickableSpan() {

    override fun onClick(widget: View) {
        presenter.context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
