/*
 * Watches a survey text field and, on each edit, passes the field's whole current text to the
 * SurveyFragment's send-button check.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.text.Editable
import android.text.TextWatcher

class SurveyTextWatcher(private val fragment: SurveyFragment) : TextWatcher
{
    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int)
    {

    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int)
    {
        // The check gets the full text after the change, not just the changed span; the other two
        // callbacks do nothing.
        fragment.checkMandatorySendButton(text.toString());
    }

    override fun afterTextChanged(text: Editable) {

    }
}
