/*
 * Creates a NextOutageErrorFragment and gives it an empty arguments Bundle instead of leaving
 * arguments null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle

object NextOutageErrorFragmentFactory
{
    fun newInstance(): NextOutageErrorFragment
    {
        val fragment = NextOutageErrorFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
