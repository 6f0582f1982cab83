/*
 * Builds a TrackingFeedbackFragment whose arguments hold the process and the practice ID as
 * strings, under the same keys that the bottom fragment factory uses.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.os.Bundle

object TrackingFeedbackFragmentFactory {


    fun newInstance(process: String, practiceID: String): TrackingFeedbackFragment {
        val bundle = Bundle().apply {
            putString("KEY_PROCESS", process)
            putString("KEY_PRACTICE_ID", practiceID)
        }
        return TrackingFeedbackFragment().apply {
            arguments = bundle
        }

    }
}
