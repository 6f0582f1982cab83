package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle

object FullRegistrationNoExistSetPswFragmentFactory {
    fun newInstance(fromPhysicalPerson: Boolean, code: String) : FullRegistrationNoExistSetPswFragment{
        val fragment = FullRegistrationNoExistSetPswFragment()
        val b = Bundle()
        // Both values go in the arguments Bundle so they survive the fragment being recreated.
        b.putBoolean("KEY_FROM_PHYSICAL_PERSON", fromPhysicalPerson)
        b.putString("CODE", code)
        fragment.arguments = b
        return fragment
    }
}
