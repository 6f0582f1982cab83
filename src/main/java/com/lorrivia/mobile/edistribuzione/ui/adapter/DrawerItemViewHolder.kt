/*
 * Shows a drawer entry's name and underlines it only when it matches the screen that is currently
 * open. The holder reads the activity the adapter was given. Each of five activity classes pairs
 * with one ServiceType, and the underline appears on the row whose type matches that pair.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.ui.activity.ContactActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ReportInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ServicesActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper

class DrawerItemViewHolder(
    private val adapter: DrawerAdapter,
    itemView: View
) : ItemClickViewHolder<DrawerMainListItemView>(itemView) {

    override fun bind(model: DrawerMainListItemView) {

        itemView.findViewById<TextView>(ViewIdentifiers.tv_title).text = model.name
        // Hides the underline first, so a recycled row never keeps one from an earlier entry or
        // screen.
        itemView.findViewById<View>(ViewIdentifiers.title_underline).visibility = View.GONE

        // If no activity has been set, no underline is drawn.
        val activity = adapter.activity ?: return
        // When UiHelper reports a left drawer, the underline is skipped as well.
        if (UiHelper.isLeftDrawerPresent(itemView.context)) return

        // For example, on PODListActivity only the LE_MIE_FORNITURE row gets the underline.
        if (
            (activity is ServicesActivity && model.drawerMainItemType == ServiceType.SERVIZI) ||
            (activity is PODListActivity && model.drawerMainItemType == ServiceType.LE_MIE_FORNITURE) ||
            (activity is VerifyInterruptionActivity && model.drawerMainItemType == ServiceType.VERIFICA_INTERRUZIONI) ||
            (activity is ReportInterruptionActivity && model.drawerMainItemType == ServiceType.SEGNALA_INTERRUZIONE) ||
            (activity is ContactActivity && model.drawerMainItemType == ServiceType.CONTATTI)
        ) {
            itemView.findViewById<View>(ViewIdentifiers.title_underline).visibility = View.VISIBLE
        }

    }


}
