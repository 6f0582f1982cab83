package com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw

import android.os.Bundle

object ResetPswCodeFragmentCompanion {

    /**
     * Empty bundle so the fragment's arguments are never null.
     */
    fun newInstance(): ResetPswCodeFragment {
        val fragment =
            ResetPswCodeFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        return fragment
    }
}
