/*
 * Creates a GSETernaSelectDateFragment with the given date string stored in its arguments under
 * arg_date.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.os.Bundle

object GSETernaSelectDateFragmentFactory{
    fun newInstance(date: String) = GSETernaSelectDateFragment().apply {
        arguments = Bundle().apply {
            putString("arg_date",date)
        }
    }
}
