/*
 * Builds a ChangePasswordFragment with an empty arguments Bundle already attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle

object ChangePasswordFragmentFactory {
    fun newInstance(): ChangePasswordFragment {
        return ChangePasswordFragment().apply {
            arguments = Bundle()
        }
    }
}
