package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle

object FullRegistrationLastPageFragmentFactory {

    fun newInstance(): FullRegistrationLastPageFragment {
        val f = FullRegistrationLastPageFragment()
        val bundle = Bundle()
        // An empty Bundle keeps arguments non-null for the new fragment.
        f.arguments = bundle
        return f
    }
}
