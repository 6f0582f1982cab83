package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watchers of VerifyTensionFirstPageFragment: every edit of the watched field rechecks which of the page's buttons are
 * enabled.
 */
class PodTextWatcher(private val fragment: VerifyTensionFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}
