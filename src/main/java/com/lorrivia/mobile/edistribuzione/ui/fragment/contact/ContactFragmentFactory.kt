/*
 * Creates a ContactFragment with an empty argument Bundle, since it takes no parameters.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.contact

import android.os.Bundle

object ContactFragmentFactory {

    fun newInstance(): ContactFragment {
        val fragment = ContactFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
