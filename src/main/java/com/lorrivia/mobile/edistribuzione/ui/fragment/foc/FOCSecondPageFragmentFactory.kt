/*
 * Creates a FOCSecondPageFragment that carries the POD and practice code in its arguments Bundle.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.os.Bundle

/**
 * This class holds the
 * the [FOCSecondPageFragment] factory function
 */
object FOCSecondPageFragmentFactory {

    fun newInstance(
        pod: String,
        practiceCode: String
    ): FOCSecondPageFragment =
        FOCSecondPageFragment().apply {
            // The keys are plain literals, so any reader must use the identical strings.
            arguments = Bundle().apply {
                putString("KEY_POD", pod)
                putString("KEY_PRACTICE_CODE", practiceCode)
            }
        }
}
