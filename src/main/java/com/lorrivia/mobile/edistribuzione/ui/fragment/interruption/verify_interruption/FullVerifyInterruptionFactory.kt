/*
 * Builds a FullVerifyInterruptionFragment whose arguments carry the multisite flag under
 * "MULTISITE" and the selected POD, which may be null, under "KEY_SELECTED_POD".
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption

import android.os.Bundle

object FullVerifyInterruptionFactory {
    fun newInstance(isMultisite: Boolean, selectedPod: String?): FullVerifyInterruptionFragment{
        val fragment = FullVerifyInterruptionFragment()
        val bundle = Bundle()
        bundle.putBoolean("MULTISITE", isMultisite)
        bundle.putString("KEY_SELECTED_POD", selectedPod)
        fragment.arguments = bundle
        return fragment
    }
}
