/*
 * Creates a ReportInterruptionSummaryFragment with the same four argument keys as
 * QuestionsReportFragmentFactory: action, question title, question text and button labels.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle

object ReportInterruptionSummaryFragmentFactory
{
    fun newInstance(action: String, questionTitle: String, question: String,  buttons: ArrayList<String>): ReportInterruptionSummaryFragment
    {
        val fragment = ReportInterruptionSummaryFragment()
        val args = Bundle()
        args.putString("KEY_ACTION", action)
        args.putString("KEY_QUESTION_TITLE", questionTitle)
        args.putString("KEY_QUESTION", question)
        // The button labels are stored as a string list, so they must be read back with
        // getStringArrayList.
        args.putStringArrayList("KEY_BUTTONS", buttons)
        fragment.arguments = args
        return fragment
    }
}
