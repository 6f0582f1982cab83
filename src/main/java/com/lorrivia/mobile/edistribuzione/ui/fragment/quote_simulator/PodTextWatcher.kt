package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.text.Editable
import android.text.TextWatcher

/**
 * Rechecks the go-ahead button of the simulator's first page whenever the POD text changes.
 */
class PodTextWatcher(private val fragment: QuoteSimulatorFirstPageFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.checkGoAheadMandatory()
    }
}
