package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle

object FullRegistrationNoExistCodeFragmentFactory {

    fun newInstance(showWarningCodeAlreadySent: Boolean, exists: Boolean, email: String, leadId: String): FullRegistrationNoExistCodeFragment {
        val f = FullRegistrationNoExistCodeFragment()
        val bundle = Bundle()
        // The keys are plain string literals, so any reader must use exactly these strings.
        bundle.putBoolean("SHOW_WARNING_CODE_ALREADY_SENT", showWarningCodeAlreadySent)
        bundle.putBoolean("EXISTS", exists)
        bundle.putString("EMAIL", email)
        bundle.putString("LEADID", leadId)

        f.arguments = bundle
        return f
    }
}
