/*
 * Serves as the item-click callback of CompilationHelpPODListFragment; as a function type
 * (CompilationHelpPODListItemView) -> Unit it can be passed wherever such a lambda is expected.
 * Each click first calls KeyboardUtils.hideKeyboard and then hands the chosen POD item to the host
 * activity, chosen by its runtime type. Ten activity types are recognised, and any other host gets
 * only the keyboard call.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.annotation.SuppressLint
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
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
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils

@SuppressLint("UseRequireInsteadOfGet")
class PodItemClickHandler(private val fragment: CompilationHelpPODListFragment) :
    (CompilationHelpPODListItemView) -> Unit {
    override fun invoke(item: CompilationHelpPODListItemView) {
        // Runs before dispatch, so it happens even when the host is unlisted and no branch fires.
        KeyboardUtils.hideKeyboard(fragment)

        // Conditions are tested top to bottom and is matches subclasses too, so the first true
        // branch wins. DemolitionGripSPIDActivity is tested before DemolitionGripActivity here,
        // the reverse of the order used in the filter listeners, so check that before reordering.
        // Each condition calls requireActivity again, and a detached fragment makes it throw.
        when {
            fragment.requireActivity() is DemolitionGripSPIDActivity -> {
                (fragment.requireActivity() as DemolitionGripSPIDActivity).onPODSelected(
                    item
                )
            }
            fragment.requireActivity() is DemolitionGripActivity -> {
                (fragment.requireActivity() as DemolitionGripActivity).onPODSelected(
                    item
                )
            }
            // FOCActivity takes the item through onItemSelected, while every other listed activity
            // uses onPODSelected.
            fragment.requireActivity() is FOCActivity -> {
                (fragment.requireActivity() as FOCActivity).onItemSelected(item)
            }
            fragment.requireActivity() is VerifyCounterActivity -> {
                (fragment.requireActivity() as VerifyCounterActivity).onPODSelected(
                    item
                )
            }
            fragment.requireActivity() is VerifyTensionActivity -> {
                (fragment.requireActivity() as VerifyTensionActivity).onPODSelected(
                    item
                )
            }
            fragment.requireActivity() is PowerIncreaseActivity -> {
                (fragment.requireActivity() as PowerIncreaseActivity).onPODSelected(
                    item
                )
            }
            fragment.requireActivity() is PowerDecreaseActivity -> {
                (fragment.requireActivity() as PowerDecreaseActivity).onPODSelected(
                    item
                )
            }
            fragment.requireActivity() is PowerDecreaseSPIDActivity -> {
                (fragment.requireActivity() as PowerDecreaseSPIDActivity).onPODSelected(
                    item
                )
            }
            fragment.requireActivity() is ShiftCounterActivity -> {
                (fragment.requireActivity() as ShiftCounterActivity).onPODSelected(
                    item
                )
            }
            fragment.requireActivity() is OtherRequestsActivity -> {
                (fragment.requireActivity() as OtherRequestsActivity).onPODSelected(
                    item
                )
            }
        }
    }
}
