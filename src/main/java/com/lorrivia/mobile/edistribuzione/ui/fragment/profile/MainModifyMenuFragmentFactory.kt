/*
 * Builds a MainModifyMenuFragment with an empty arguments Bundle already attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle

object MainModifyMenuFragmentFactory {
    fun newInstance(): MainModifyMenuFragment {
        return MainModifyMenuFragment().apply {
            arguments = Bundle()
        }
    }
}
