/*
 * Creates AddressProfileFragment instances through newInstance, giving each an empty argument
 * Bundle; the marker-taking constructor only delegates to the private no-argument one.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Crea nuove istanze di AddressProfileFragment.
 */
class AddressProfileCompanion private constructor(){
    constructor(marker: DefaultConstructorMarker?) : this()

    fun newInstance(): AddressProfileFragment {
        val addressProfileFragment = AddressProfileFragment()
        addressProfileFragment.arguments = Bundle()
        return addressProfileFragment
    }
}
