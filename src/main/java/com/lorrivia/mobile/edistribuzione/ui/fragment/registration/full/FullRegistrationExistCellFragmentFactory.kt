package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle

object FullRegistrationExistCellFragmentFactory {

    fun newInstance(): FullRegistrationExistCellFragment {
        val f = FullRegistrationExistCellFragment()
        val bundle = Bundle()
        // An empty Bundle keeps arguments non-null for the new fragment.
        f.arguments = bundle
        return f
    }
}
