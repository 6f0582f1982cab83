/*
 * Creates an EpinNoValido2Fragment with an empty argument Bundle, so its arguments are never null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.os.Bundle

object EpinNoValido2FragmentFactory {

    fun newInstance(): EpinNoValido2Fragment {
        return EpinNoValido2Fragment().apply {
            arguments = Bundle()
        }
    }

}
