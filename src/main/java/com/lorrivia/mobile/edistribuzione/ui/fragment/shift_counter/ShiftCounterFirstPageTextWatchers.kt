/*
 * Keeps the shift-counter pages' buttons in step with their text fields, and each watcher works
 * only in afterTextChanged. The first-page watchers (other title, POD) call the save check and
 * then the go-ahead check. The second-page watchers (reference, telephone, delivery address and
 * civic number) call only the go-ahead check, so those fields never affect saving.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watchers of ShiftCounterFirstPageFragment and ShiftCounterSecondPageFragment: every edit of the watched field
 * rechecks which of the page's buttons are enabled.
 */
class OtherTitleTextWatcher(private val fragment: ShiftCounterFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * On the first page, save is rechecked before go-ahead, and both first-page watchers make this
     * same pair of calls.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

class PodTextWatcher(private val fragment: ShiftCounterFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }
}

class ReferenceTextWatcher(private val fragment: ShiftCounterSecondPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * The second-page watchers call no save check. Each edit reruns only the go-ahead check,
     * however many fields change.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.checkGoAheadMandatory()
    }
}

class TelephoneTextWatcher(private val fragment: ShiftCounterSecondPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkGoAheadMandatory()
    }
}

class DeliveryAddressTextWatcher(private val fragment: ShiftCounterSecondPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * The delivery address and civic number gate go-ahead in the same way as reference and
     * telephone.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.checkGoAheadMandatory()
    }
}

class DeliveryCivicNumberTextWatcher(private val fragment: ShiftCounterSecondPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.checkGoAheadMandatory()
    }
}
