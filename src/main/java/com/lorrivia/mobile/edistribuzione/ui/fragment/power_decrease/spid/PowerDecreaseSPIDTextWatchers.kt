package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watchers of the SPID power-decrease first page: each edit rechecks the buttons its field
 * gates (the POD gates go-ahead and save, power, reference and telephone gate go-ahead).
 */
open class PowerRequestTextWatcher(protected val fragment: PowerDecreaseSPIDFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.checkGoAheadMandatory()
    }
}

class PodTextWatcher(fragment: PowerDecreaseSPIDFirstPageFragment) : PowerRequestTextWatcher(fragment) {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.checkGoAheadMandatory()
        fragment.checkSaveMandatory()
    }
}

class ReferenceTextWatcher(fragment: PowerDecreaseSPIDFirstPageFragment) : PowerRequestTextWatcher(fragment)

class TelephoneTextWatcher(fragment: PowerDecreaseSPIDFirstPageFragment) : PowerRequestTextWatcher(fragment)
