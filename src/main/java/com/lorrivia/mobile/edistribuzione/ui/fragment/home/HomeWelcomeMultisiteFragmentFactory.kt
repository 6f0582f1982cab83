/*
 * Creates a HomeWelcomeMultisiteFragment with an empty arguments Bundle attached, so its arguments
 * are never null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.os.Bundle

object HomeWelcomeMultisiteFragmentFactory {


    fun newInstance(): HomeWelcomeMultisiteFragment {
        val fragment = HomeWelcomeMultisiteFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }


}
