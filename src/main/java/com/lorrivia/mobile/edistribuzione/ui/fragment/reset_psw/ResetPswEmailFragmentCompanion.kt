package com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw

import android.os.Bundle

object ResetPswEmailFragmentCompanion {

    /**
     * Empty bundle so the fragment's arguments are never null.
     */
    fun newInstance(): ResetPswEmailFragment {
        val fragment =
            ResetPswEmailFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        return fragment
    }
}
