/*
 * Handles selections on the commune spinner of CompilationHelpFilterFragment and holds no state
 * beyond the fragment reference. Each call first applies the commune error look when the province
 * spinner sits above position 0. Then, for a commune other than position 0, it takes the User from
 * whichever of ten known host activities holds the fragment, calls the presenter's getUserviceCAPs
 * with the municipality's istat, and restores the normal spinner look. Position 0 calls the
 * fragment's hideCAPs instead. Every call ends with checkRequiredFields, so the form state follows
 * each change.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.annotation.SuppressLint
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.model.Municipality
import app.model.User
import com.lorrivia.mobile.edistribuzione.R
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
class CommuneSelectedListener(private val fragment: CompilationHelpFilterFragment) :
    AdapterView.OnItemSelectedListener {
    /**
     * Reacts to a commune choice. If a province is picked (position above 0), the commune spinner
     * first gets the spinner_background_error drawable and its error text is shown. Only a commune at a position
     * other than 0 switches both back, so choosing position 0 leaves the error visible.
     */
    override fun onItemSelected(
        adapterView: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // fragment.view!! throws NullPointerException once the fragment's view has been destroyed;
        // the province position is read live from sp_provinces rather than passed in.
        if (fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_provinces).selectedItemPosition > 0) {
            val sp = fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_commons)
            sp.background = ContextCompat.getDrawable(fragment.ctx, R.drawable.spinner_background_error)
            fragment.view!!.findViewById<TextView>(R.id.txt_error_commons).visibility =
                View.VISIBLE
        }
        if (position != 0) {
            // selectedItem is the item at the chosen position, and the cast throws
            // ClassCastException if the adapter holds anything other than Municipality.
            val municipality =
                adapterView.selectedItem as Municipality
            // Stays null when the host is none of the listed activities; then no CAP request is
            // sent, but the spinner is still reset and the required fields rechecked.
            var user: User? = null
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
                // ShiftCounterActivity exposes the user through getUser() rather than a user
                // property.
                user =
                    (fragment.requireActivity() as ShiftCounterActivity).getUser()
            } else if (fragment.requireActivity() is OtherRequestsActivity) {
                user =
                    (fragment.requireActivity() as OtherRequestsActivity).user
            }

            if (user != null) {
                (fragment.presenter as CompilationHelpFilterPresenterImpl).getUserviceCAPs(
                    user,
                    municipality.istat
                )
            }

            // Undoes the error look set above within the same call. Example: province at 2 and
            // commune at 5 sets the error and then clears it, so no error shows; commune at 0
            // skips this block.
            val sp = fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_commons)
            sp.background = ContextCompat.getDrawable(fragment.ctx, R.drawable.spinner_background)
            fragment.view!!.findViewById<TextView>(R.id.txt_error_commons).visibility =
                View.GONE


        } else {
            fragment.hideCAPs()
        }

        // Runs on both branches, including position 0 and the no-user case, so the fragment
        // re-evaluates its required fields after every selection.
        fragment.checkRequiredFields()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
