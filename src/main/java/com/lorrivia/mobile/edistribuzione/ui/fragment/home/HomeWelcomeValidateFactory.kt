package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.os.Bundle

/**
 * Factory class for HomeWelcomeValidateFragment.
 * It is used to create an instance of the fragment and set its arguments.
 */
object HomeWelcomeValidateFactory {

    /**
     * An empty Bundle is still set, so the fragment's arguments are never null.
     */
    fun newInstance(): HomeWelcomeValidateFragment {
        val fragment = HomeWelcomeValidateFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
