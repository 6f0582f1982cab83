/*
 * Text watchers for the first page of the network power outage form. Each one asks the fragment to
 * check again, after every edit, whether the page may go ahead. The subclasses add nothing to the
 * base class.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.text.Editable
import android.text.TextWatcher

/**
 * The text fields of the first page: each change checks again whether the page may go ahead.
 */
open class GoAheadTextWatcher(private val fragment: NetworkPowerOutageFirstPageFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * This runs after the text has changed, so the check sees the new value.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.checkGoAheadMandatory()
    }
}

/**
 * This and the four classes below behave the same as GoAheadTextWatcher.
 */
class OtherJuridicTitleWatcher(fragment: NetworkPowerOutageFirstPageFragment) : GoAheadTextWatcher(fragment)

class OtherMotivationWatcher(fragment: NetworkPowerOutageFirstPageFragment) : GoAheadTextWatcher(fragment)

class AddressWatcher(fragment: NetworkPowerOutageFirstPageFragment) : GoAheadTextWatcher(fragment)

class PodWatcher(fragment: NetworkPowerOutageFirstPageFragment) : GoAheadTextWatcher(fragment)

class DeliveryAddressWatcher(fragment: NetworkPowerOutageFirstPageFragment) : GoAheadTextWatcher(fragment)
