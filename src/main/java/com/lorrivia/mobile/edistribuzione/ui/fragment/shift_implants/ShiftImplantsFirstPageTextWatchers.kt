/*
 * Keeps the shift-implants first page's buttons in step with five free-text fields: other title,
 * address, civic number, delivery address and delivery civic number. All five watchers ignore the
 * before and during callbacks. In afterTextChanged they call the fragment's save check and then
 * its go-ahead check, so each of these fields gates both buttons.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watchers of ShiftImplantsFirstPageFragment: every edit of the watched field rechecks which of the page's buttons are
 * enabled.
 */
class OtherTitleWatcher(private val fragment: ShiftImplantsFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Runs once per edit after the change is applied, and a setText call on the field triggers it
     * too.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

class AddressWatcher(private val fragment: ShiftImplantsFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

class CivicNumberWatcher(private val fragment: ShiftImplantsFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

class DeliveryAddressWatcher(private val fragment: ShiftImplantsFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Here the delivery fields gate saving as well, unlike on the shift-counter second page, where
     * they gate only go-ahead.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

class DeliveryCivicNumberWatcher(private val fragment: ShiftImplantsFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}
