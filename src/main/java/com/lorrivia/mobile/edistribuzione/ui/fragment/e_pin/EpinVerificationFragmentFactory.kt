package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.os.Bundle

object EpinVerificationFragmentFactory {

    /**
     * Creates an EpinVerificationFragment with an empty, non-null argument Bundle.
     */
    fun newInstance(): EpinVerificationFragment {
        return EpinVerificationFragment().apply {
            arguments = Bundle()
        }
    }
}
