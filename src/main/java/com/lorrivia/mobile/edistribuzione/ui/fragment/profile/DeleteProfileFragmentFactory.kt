/*
 * Builds a DeleteProfileFragment with an empty arguments Bundle already attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle

object DeleteProfileFragmentFactory {
    fun newInstance(): DeleteProfileFragment {
        return DeleteProfileFragment().apply {
            arguments = Bundle()
        }
    }
}
