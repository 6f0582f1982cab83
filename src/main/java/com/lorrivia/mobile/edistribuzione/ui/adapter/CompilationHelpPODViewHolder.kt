/*
 * Fills one compilation row with the address, the POD behind a label and, when present, the
 * traceability code.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView

class CompilationHelpPODViewHolder(itemView: View) : ItemClickViewHolder<CompilationHelpPODListItemView>(itemView) {
    @SuppressLint("SetTextI18n")
    override fun bind(model: CompilationHelpPODListItemView) {
        itemView.findViewById<TextView>(ViewIdentifiers.address).text = model.address
        itemView.findViewById<TextView>(ViewIdentifiers.pod).text = "POD: ${model.pod}"
        // Only the exact text "null" hides the code line; both branches set visibility because a
        // reused row could otherwise keep the state left by its previous item.
        if(model.orderID!="null")
            itemView.findViewById<TextView>(ViewIdentifiers.order_id).apply { text = "Codice di Rintracciabilit\u00e0: ${model.orderID}"; visibility = View.VISIBLE }
        else
            itemView.findViewById<TextView>(ViewIdentifiers.order_id).visibility = View.GONE
    }
}
