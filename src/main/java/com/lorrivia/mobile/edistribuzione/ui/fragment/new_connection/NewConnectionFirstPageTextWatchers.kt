/*
 * Six watchers that act the same way, one for each text field on the first page of a new
 * connection request. After every edit, each one asks the fragment to check whether the draft can
 * be saved and then whether the page can go ahead.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watchers of NewConnectionFirstPageFragment: every edit of the watched field rechecks which of the page's buttons are
 * enabled.
 */
class OtherUseTypeTextWatcher(private val fragment: NewConnectionFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Both checks run after the edit, so each one reads the field's new text.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

class OtherPowerNeedTextWatcher(private val fragment: NewConnectionFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

/**
 * This AddressTextWatcher sits in a different package from the collective-connection class with
 * the same name, so imports must name the right one.
 */
class AddressTextWatcher(private val fragment: NewConnectionFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

class CivicNumberTextWatcher(private val fragment: NewConnectionFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

/**
 * The delivery address watchers run the same two checks as the supply address watchers.
 */
class DeliveryAddressTextWatcher(private val fragment: NewConnectionFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

class DeliveryCivicNumberTextWatcher(private val fragment: NewConnectionFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}
