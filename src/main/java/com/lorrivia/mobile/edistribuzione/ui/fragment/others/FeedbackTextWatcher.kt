/*
 * Re-checks the popup's mandatory send button on every text change by passing the current text to
 * the fragment; the other two callbacks do nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.text.Editable
import android.text.TextWatcher

class FeedbackTextWatcher(private val fragment: FeedbackPopupFragment): TextWatcher {

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.checkMandatorySendButton(s.toString())

    }

}
