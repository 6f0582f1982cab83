/*
 * Creates a SurveyFragment and gives it an empty arguments Bundle instead of leaving arguments
 * null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle

object SurveyFragmentFactory
{
    fun newInstance(): SurveyFragment
    {
        val fragment = SurveyFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
