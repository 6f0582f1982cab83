/*
 * Creates an EpinErrorFragment with an empty argument Bundle, so its arguments are never null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.os.Bundle

object EpinErrorFragmentFactory {

    fun newInstance(): EpinErrorFragment {
        return EpinErrorFragment().apply {
            arguments = Bundle()
        }
    }

}
