/*
 * Builds a TrackingBottomFragment and gives it the process and the practice ID through its
 * arguments Bundle, under the keys KEY_PROCESS and KEY_PRACTICE_ID.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.os.Bundle

object TrackingBottomFragmentFactory {
    fun newInstance(
        process: String,
        practiceID: String
    ): TrackingBottomFragment {
        val fragment = TrackingBottomFragment()
        val args = Bundle()
        args.putString("KEY_PROCESS", process)
        args.putString("KEY_PRACTICE_ID", practiceID)
        fragment.arguments = args
        return fragment
    }
}
