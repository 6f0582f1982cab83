/*
 * Calls the first-page method of the activity hosting CompilationHelpFilterFragment when a
 * dialog's negative button is chosen. It uses the same per-activity mapping as
 * FirstPageAcceptListener, so both dialog outcomes lead to the same place. It keeps no state
 * besides the fragment reference.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.annotation.SuppressLint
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
import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener

@SuppressLint("UseRequireInsteadOfGet")
class FirstPageNegativeListener(private val fragment: CompilationHelpFilterFragment) :
    NegativeListener {
    override fun onNegative() {
        // Branches are tried in order and is also matches subclasses. FOCActivity goes through
        // openFirstPageInsertData(null, null), three activities pass a single null,
        // OtherRequestsActivity passes two, and an unlisted activity triggers nothing. A change to
        // any activity's first-page signature needs the same edit here and in
        // FirstPageAcceptListener.
        when (fragment.requireActivity()) {
            is DemolitionGripActivity -> {
                (fragment.requireActivity() as DemolitionGripActivity).showFirstPage()
            }
            is DemolitionGripSPIDActivity -> {
                (fragment.requireActivity() as DemolitionGripSPIDActivity).showFirstPage()
            }
            is FOCActivity -> {
                (fragment.requireActivity() as FOCActivity).openFirstPageInsertData(null, null)
            }
            is VerifyCounterActivity -> {
                (fragment.requireActivity() as VerifyCounterActivity).showFirstPage(null)
            }
            is VerifyTensionActivity -> {
                (fragment.requireActivity() as VerifyTensionActivity).showFirstPage(null)
            }
            is PowerIncreaseActivity -> {
                (fragment.requireActivity() as PowerIncreaseActivity).showFirstPage(null)
            }
            is PowerDecreaseActivity -> {
                (fragment.requireActivity() as PowerDecreaseActivity).showFirstPage()
            }
            is PowerDecreaseSPIDActivity -> {
                (fragment.requireActivity() as PowerDecreaseSPIDActivity).showFirstPage()
            }
            is ShiftCounterActivity -> {
                (fragment.requireActivity() as ShiftCounterActivity).showFirstPage()
            }
            is OtherRequestsActivity -> {
                (fragment.requireActivity() as OtherRequestsActivity).showFirstPage(null, null)
            }
        }
    }
}
