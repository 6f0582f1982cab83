package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle

object FullRegistrationNoExistJuridicalFragmentFactory {

    fun newInstance(fillFields: Boolean, code: String): FullRegistrationNoExistJuridicalFragment {
        val f = FullRegistrationNoExistJuridicalFragment()
        val bundle = Bundle()
        // The KEY_FILL_FIELDS and CODE keys are the same literals used by the physical-person
        // factory.
        bundle.putBoolean("KEY_FILL_FIELDS", fillFields)
        bundle.putString("CODE", code)

        f.arguments = bundle
        return f
    }
}
