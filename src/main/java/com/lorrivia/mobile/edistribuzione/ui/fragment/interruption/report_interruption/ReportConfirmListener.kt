/*
 * When the user accepts, reads the five report fields from the NewReportFragment's current view
 * and passes them to the presenter's confirm handler.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.widget.EditText
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.NewReportPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
import java.util.Locale

class ReportConfirmListener(private val fragment: NewReportFragment) : AcceptedListener
{
    // The presenter cast throws unless it is a NewReportPresenterImpl; onConfirmClick takes
    // surname before name.
    override fun onAccepted()
    {
        // Each view!! throws if the fragment has no view, so onAccepted must only run while the
        // fragment's layout exists.
        val pod = fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString()
        val name = fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_name).text.toString()
        val surname = fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_surname).text.toString()
        // Only the fiscal code is upper-cased, so "abc1" becomes "ABC1"; Locale.ROOT keeps the
        // result the same on every device locale, such as Turkish with its dotted i. The other
        // fields are passed exactly as typed, without trimming.
        val fiscalCode = fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_fiscal_code).text.toString().uppercase(Locale.ROOT)
        val phone = fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_phone).text.toString()

        (fragment.presenter as NewReportPresenterImpl).onConfirmClick(
            pod,
            surname,
            name,
            fiscalCode,
            phone
        )
    }
}
