/*
 * Creates an EpinNoValido1Fragment with an empty argument Bundle, so its arguments are never null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.os.Bundle

object EpinNoValido1FragmentFactory {

    fun newInstance(): EpinNoValido1Fragment {
        return EpinNoValido1Fragment().apply {
            arguments = Bundle()
        }
    }

}
