/*
 * On every text change in the feedback input, passes the whole current text to the fragment's
 * checkMandatorySendButton; the before and after callbacks do nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.text.Editable
import android.text.TextWatcher

class TrackingFeedbackTextWatcher(private val fragment: TrackingFeedbackFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.checkMandatorySendButton(s.toString())
    }
}
