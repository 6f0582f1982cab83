/*
 * Builds a BusinessNameProfileFragment with an empty arguments Bundle already attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle

object BusinessNameProfileFragmentFactory {
    fun newInstance(): BusinessNameProfileFragment {
        return BusinessNameProfileFragment().apply {
            arguments = Bundle()
        }
    }
}
