/*
 * On a positive press, reopens the invoices list on the held EPaymentActivity, passing true.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.util.PositivePressListener

class EPaymentPopupListenerTwo(private val activity: EPaymentActivity) : PositivePressListener {
    override fun onPositivePress() {
        activity.openInvoicesListFragment(true)
    }
}
