package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle

object FullRegistrationNoExistProfileFragmentFactory {
    fun newInstance(code: String?): FullRegistrationNoExistProfileFragment {
        val fragment = FullRegistrationNoExistProfileFragment()
        val b = Bundle()
        // A null code is stored as null under "CODE".
        b.putString("CODE", code)
        fragment.arguments = b
        return fragment
    }
}
