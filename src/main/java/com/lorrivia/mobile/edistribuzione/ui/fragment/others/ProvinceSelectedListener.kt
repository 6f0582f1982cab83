/*
 * Handles selections on the province spinner of CompilationHelpFilterFragment. A province other
 * than position 0 leads to a commune request: the User is taken from whichever of ten known host
 * activities holds the fragment and is passed with provincia.sigla to the presenter's
 * getUserviceCommon. Position 0 instead clears the commune error look and calls the fragment's
 * hideCommonsAndCAPs. Every path ends with exactly one checkRequiredFields call.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.annotation.SuppressLint
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.model.User
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpFilterPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.FOCActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionActivity
import androidx.core.content.ContextCompat

@SuppressLint("UseRequireInsteadOfGet")
class ProvinceSelectedListener(private val fragment: CompilationHelpFilterFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        adapterView: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Position 0 is treated as no province chosen; any other position must hold a Provincia,
        // or the cast below throws ClassCastException.
        if (position != 0) {
            val provincia =
                adapterView.selectedItem as Provincia
            // Declared non-null without a value, so every branch must assign it. The final else
            // returns instead, which lets the compiler accept the presenter call after the chain.
            var user: User
            if (fragment.requireActivity() is DemolitionGripActivity) {
                user =
                    (fragment.requireActivity() as DemolitionGripActivity).user
            } else if (fragment.requireActivity() is DemolitionGripSPIDActivity) {
                user =
                    (fragment.requireActivity() as DemolitionGripSPIDActivity).user
            } else if (fragment.requireActivity() is FOCActivity) {
                user =
                    (fragment.requireActivity() as FOCActivity).user
            } else if (fragment.requireActivity() is VerifyCounterActivity) {
                user =
                    (fragment.requireActivity() as VerifyCounterActivity).user
            } else if (fragment.requireActivity() is VerifyTensionActivity) {
                user =
                    (fragment.requireActivity() as VerifyTensionActivity).user
            } else if (fragment.requireActivity() is PowerIncreaseActivity) {
                user =
                    (fragment.requireActivity() as PowerIncreaseActivity).user
            } else if (fragment.requireActivity() is PowerDecreaseActivity) {
                user =
                    (fragment.requireActivity() as PowerDecreaseActivity).user
            } else if (fragment.requireActivity() is PowerDecreaseSPIDActivity) {
                user =
                    (fragment.requireActivity() as PowerDecreaseSPIDActivity).user
            } else if (fragment.requireActivity() is ShiftCounterActivity) {
                user =
                    (fragment.requireActivity() as ShiftCounterActivity).getUser()
            } else if (fragment.requireActivity() is OtherRequestsActivity) {
                user =
                    (fragment.requireActivity() as OtherRequestsActivity).user
            } else {
                // An unlisted host gets no commune request. The required fields are checked here
                // because the return skips the call at the end of the method, so the check still
                // runs once.
                fragment.checkRequiredFields()
                return
            }

            (fragment.presenter as CompilationHelpFilterPresenterImpl).getUserviceCommon(
                user,
                provincia.sigla
            )
        } else {
            // view!! throws NullPointerException without a fragment view. Resetting to
            // spinner_background and hiding txt_error_commons undoes the error look that
            // CommuneSelectedListener sets while a province is chosen.
            val sp = fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_commons)
            sp.background = ContextCompat.getDrawable(fragment.ctx, R.drawable.spinner_background)
            fragment.view!!.findViewById<TextView>(R.id.txt_error_commons).visibility =
                View.GONE

            fragment.hideCommonsAndCAPs()
        }

        // Reached after a commune request or after the reset, so the fragment re-evaluates its
        // required fields once per selection.
        fragment.checkRequiredFields()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
