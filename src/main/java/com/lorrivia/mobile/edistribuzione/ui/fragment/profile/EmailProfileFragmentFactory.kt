/*
 * Builds an EmailProfileFragment with an empty arguments Bundle already attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle

object EmailProfileFragmentFactory {
    fun newInstance(): EmailProfileFragment {
        return EmailProfileFragment().apply {
            arguments = Bundle()
        }
    }
}
