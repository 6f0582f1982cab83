/*
 * Creates a LightVerifyInterruptionFragment with an empty argument Bundle attached, so its
 * arguments are never null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption

import android.os.Bundle

object LightVerifyInterruptionFragmentFactory {
    fun newInstance(): LightVerifyInterruptionFragment {
        val fragment = LightVerifyInterruptionFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
