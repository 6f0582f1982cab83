/*
 * Creates a NewReportFragment whose arguments Bundle stores the name, surname, POD and holder flag
 * under the KEY_ keys that the fragment must read back.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle

object NewReportFactory {

    fun newInstance(name: String, surname: String, pod: String, isHolder: Boolean): NewReportFragment
    {
        val newReportFragment = NewReportFragment()
        val bundle = Bundle()
        bundle.putString("KEY_NAME",      name)
        bundle.putString("KEY_SURNAME",   surname)
        bundle.putString("KEY_POD",       pod)
        // The holder flag is stored as a boolean, so a reader must use getBoolean, which returns
        // false if the key is absent.
        bundle.putBoolean("KEY_IS_HOLDER", isHolder)
        newReportFragment.arguments = bundle
        return newReportFragment
    }
}
