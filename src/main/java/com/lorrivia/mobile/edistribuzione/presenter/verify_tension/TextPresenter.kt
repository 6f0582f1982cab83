/*
 * Drives the text and input controls of the first page. The description string resource becomes a
 * SpannableString with a clickable link and bold phrases. The main button and the save control are
 * enabled by POD length. The spans use plain character indexes, so both the link range and the
 * bold searches depend on the exact wording of the resource text.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.TextView
import base.BasePresenter
import androidx.core.content.ContextCompat
import com.lorrivia.mobile.edistribuzione.R
import helper.TextPresenterHelper
import persistence.Persistence
import app.view2.ErrorOnlyView

class TextPresenter(
    view: ErrorOnlyView,
    persistence: Persistence
) : BasePresenter<ErrorOnlyView>(view, persistence, TextPresenterHelper()),
    VerifyTensionFirstPageFragmentPresenter {

    // Returns the starting index of the wanted string (useful to search for "venditore" string for example)
    private fun findIndexByString(message: String, stringToSearch: String, fromIndex: Int = 0): Int {
        val indexOfString = message.indexOf(stringToSearch, fromIndex)
        // indexOf already returns -1 when there is no match, so any negative result comes back as
        // -1; fromIndex lets a search skip earlier matches.
        return if (indexOfString < 0) {
            -1
        } else indexOfString
    }

    /**
     * Add bold text to needed substrings
     */
    private fun addBoldText(
        message: CharSequence,
        stringsToBold: Map<String, Int> = mapOf(),
        spannableMessage: SpannableString
    ) {
        // Each entry bolds only the first match at or after its start index, and a phrase missing
        // from message is skipped. For example, ("venditore", 0) in "il venditore" bolds indexes 3
        // to 12.
        stringsToBold.forEach { (toBold, fromIndex) ->
            val indexBoldStart = findIndexByString(message.toString(), toBold, fromIndex)
            if (indexBoldStart >= 0)
                spannableMessage.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexBoldStart,
                    indexBoldStart + toBold.length,
                    0
                )
        }
    }

    /**
     * Set the spannable string to the description, with a clickable link and bold substrings
     */
    override fun addClickableTextOnDescription(url: String, descriptionTV: TextView) {

        // The span text is rebuilt from the resource on each call, so spans do not pile up. The
        // link covers the fixed character range 322 to 335, end exclusive.
        val spannableDescription = SpannableString(
            context.getString(R.string.verify_tension_description)
        )

        // This is the clickable span
        spannableDescription.setSpan(
            UrlClickableSpan(
                url,
                this
            ),
            322, 335, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Add bold to substrings
        addBoldText(
            descriptionTV.text, stringsToBold = hashMapOf(
                "bassa tensione" to 0,
                "venditore" to 0,
                "Ricorda:" to 0
            ),
            spannableDescription
        )

        // Set description
        descriptionTV.text = spannableDescription
        // Without LinkMovementMethod, the TextView would not pass taps on to the clickable span.
        descriptionTV.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun disableOrEnableButton(
        pod: String,
        isPrefixOKAndTextNotEmpty: Boolean,
        button: Button
    ) {
        // Enabled only when the POD has 8 or 9 characters and the caller's prefix/text check has
        // passed; a 10-character POD keeps it disabled.
        button.isEnabled =
            pod.length in 8..9 && isPrefixOKAndTextNotEmpty
    }

    override fun disableOrEnableSave(pod: String, save: TextView) {
        // Uses the same 8-or-9 length rule as the button, and turns the text grey while the
        // control is disabled.
        if ((pod.length != 8) && (pod.length != 9)) {
            save.isEnabled = false
            save.setTextColor(
                ContextCompat.getColor(
                    context, R.color.grey
                )
            )
        } else {
            save.isEnabled = true
            save.setTextColor(
                ContextCompat.getColor(
                    context, R.color.textColor
                )
            )
        }
    }

}
