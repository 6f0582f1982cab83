/*
 * Builds a UserDataProfileFragment with an empty arguments Bundle already attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle

object UserDataProfileFragmentFactory {
    fun newInstance(): UserDataProfileFragment {
        return UserDataProfileFragment().apply {
            arguments = Bundle()
        }
    }
}
