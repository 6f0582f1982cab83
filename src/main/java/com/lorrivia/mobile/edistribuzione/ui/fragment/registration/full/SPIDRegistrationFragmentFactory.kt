package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle

object SPIDRegistrationFragmentFactory {
    fun newInstance(selectedService: String, filteredCode: Boolean): SPIDRegistrationFragment {
        val fragment = SPIDRegistrationFragment()
        val b = Bundle()
        b.putString("KEY_SELECTED_SERVICE", selectedService)
        // filteredCode is stored under "KEY_ALLOW_SIGNED_FORM", and the fragment reads it by that
        // key.
        b.putBoolean("KEY_ALLOW_SIGNED_FORM", filteredCode)
        fragment.arguments = b
        return fragment
    }
}
