package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watchers of the power-decrease first page. Each edit marks the form as modified (so a
 * downloaded request must be downloaded again) and rechecks the buttons its field gates: the POD
 * gates go-ahead and save, power, reference and telephone gate go-ahead, the note gates neither.
 */
abstract class PowerDecreaseFieldWatcher(protected val fragment: PowerDecreaseFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.areFieldsModified = true
        recheck()
    }

    open fun recheck() {
        fragment.checkGoAheadMandatory()
    }
}

class PodTextWatcher(fragment: PowerDecreaseFirstPageFragment) : PowerDecreaseFieldWatcher(fragment) {
    override fun recheck() {
        fragment.checkGoAheadMandatory()
        fragment.checkSaveMandatory()
    }
}

class RequestPowerTextWatcher(fragment: PowerDecreaseFirstPageFragment) : PowerDecreaseFieldWatcher(fragment)

class ReferenceTextWatcher(fragment: PowerDecreaseFirstPageFragment) : PowerDecreaseFieldWatcher(fragment)

class TelephoneTextWatcher(fragment: PowerDecreaseFirstPageFragment) : PowerDecreaseFieldWatcher(fragment)

class NoteTextWatcher(fragment: PowerDecreaseFirstPageFragment) : PowerDecreaseFieldWatcher(fragment) {
    override fun recheck() {}
}
