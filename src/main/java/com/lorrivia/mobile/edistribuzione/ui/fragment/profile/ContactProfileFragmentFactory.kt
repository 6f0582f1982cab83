/*
 * Builds a ContactProfileFragment with an empty arguments Bundle already attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle

object ContactProfileFragmentFactory {
    fun newInstance(): ContactProfileFragment {
        return ContactProfileFragment().apply {
            arguments = Bundle()
        }
    }
}
