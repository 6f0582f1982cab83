/*
 * Creates a FOCThirdPageFragment whose arguments Bundle holds six non-null strings: draft ID, POD,
 * practice code, e-mail, date and message.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.os.Bundle

/**
 * This class holds the
 * the [FOCThirdPageFragment] factory function
 */
object FOCThirdPageFragmentFactory {

    fun newInstance(
        draftID: String,
        pod: String,
        practiceCode: String,
        email: String,
        date: String,
        message: String
    ): FOCThirdPageFragment =
        FOCThirdPageFragment().apply {
            // The arguments are set inside apply before the fragment is returned, so the platform
            // keeps them when it recreates the fragment.
            arguments = Bundle().apply {
                putString("KEY_DRAFT_ID", draftID)
                putString("KEY_POD", pod)
                putString("KEY_PRACTICE_CODE", practiceCode)
                putString("KEY_EMAIL", email)
                putString("KEY_DATE", date)
                putString("KEY_MESSAGE", message)
            }
        }
}
