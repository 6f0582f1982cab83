/*
 * Declares a fragment with no layout or behaviour of its own; newInstance attaches an empty
 * bundle, so arguments is never null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import androidx.fragment.app.Fragment
import android.os.Bundle

class SpidLandingFragment : Fragment() {

    companion object {
        fun newInstance(): SpidLandingFragment {
            val f = SpidLandingFragment()
            val bundle = Bundle()
            f.arguments = bundle
            return f
        }
    }
}
