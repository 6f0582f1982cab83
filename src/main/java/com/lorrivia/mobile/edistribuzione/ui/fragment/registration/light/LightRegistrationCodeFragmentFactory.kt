package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light

import android.os.Bundle

object LightRegistrationCodeFragmentFactory {
    fun newInstance(leadId: String, phone: String): LightRegistrationCodeFragment {
        val fragment = LightRegistrationCodeFragment()
        val args = Bundle()

        // The code fragment must read its arguments with these exact keys.
        args.putString("KEY_LEAD_ID", leadId)
        args.putString("KEY_PHONE", phone)
        fragment.arguments = args
        return fragment
    }
}
