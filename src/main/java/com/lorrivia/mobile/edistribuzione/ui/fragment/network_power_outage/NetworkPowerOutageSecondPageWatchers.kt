package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.text.Editable
import android.text.TextWatcher

/**
 * The referent fields of the second page (reference, telephone, name and surname, the referent's
 * telephone, business name): each change checks again whether the page may go ahead.
 */
open class ReferentTextWatcher(private val fragment: NetworkPowerOutageSecondPageFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.checkGoAheadMandatory()
    }
}

class GetAllDraftsErrorCallback(fragment: NetworkPowerOutageSecondPageFragment) : ReferentTextWatcher(fragment)

class ActivityResultCallback(fragment: NetworkPowerOutageSecondPageFragment) : ReferentTextWatcher(fragment)

class CollectiveConnectionActivityCompanion(fragment: NetworkPowerOutageSecondPageFragment) : ReferentTextWatcher(fragment)

class GetDraftByIdSuccessCallback(fragment: NetworkPowerOutageSecondPageFragment) : ReferentTextWatcher(fragment)

class BusinessNameTextWatcher(fragment: NetworkPowerOutageSecondPageFragment) : ReferentTextWatcher(fragment)
