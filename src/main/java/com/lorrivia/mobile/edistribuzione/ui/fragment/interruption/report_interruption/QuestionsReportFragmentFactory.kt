/*
 * Creates a QuestionsReportFragment whose arguments Bundle holds an action, a question title, the
 * question text and the button labels, each under a fixed string key.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle

object QuestionsReportFragmentFactory
{
    fun newInstance(action: String, questionTitle: String, question: String, buttons: ArrayList<String>): QuestionsReportFragment
    {
        val fragment = QuestionsReportFragment()
        val args = Bundle()
        args.putString("KEY_ACTION", action)
        args.putString("KEY_QUESTION_TITLE", questionTitle)
        args.putString("KEY_QUESTION", question)
        // The labels must be an ArrayList because that is the list type putStringArrayList
        // accepts.
        args.putStringArrayList("KEY_BUTTONS", buttons)
        fragment.arguments = args
        return fragment
    }
}
