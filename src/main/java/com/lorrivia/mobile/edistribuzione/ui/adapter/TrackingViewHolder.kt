/*
 * Fills one tracking row from a TrackingItemView: the service icon through the adapter, then name,
 * state, trace code, POD, current step and a date line, and finally the row tap. The state colour,
 * description colour and description icon are set in both branches of their checks. This stops a
 * recycled row from keeping the previous item's styling. The description colours captured at
 * construction let the action-required case return to the layout colour after an earlier bind
 * turned it azure.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView

class TrackingViewHolder(
    private val adapter: TrackingAdapter,
    itemView: View
) : ItemClickViewHolder<TrackingItemView>(itemView) {

    // Colours the description had when the row was inflated.
    private val descriptionColors =
        itemView.findViewById<TextView>(R.id.description).textColors

    @SuppressLint("SetTextI18n")
    override fun bind(model: TrackingItemView) {
        adapter.setServiceIcon(model, itemView)

        itemView.findViewById<TextView>(R.id.service_name).text = model.reqName
        itemView.findViewById<TextView>(R.id.state).text = model.state

        // Exact text comparison: only the state "In Corso" is shown in azure, and any other value,
        // null included, gets mine_shaft.
        if (model.state == "In Corso") {
            itemView.findViewById<TextView>(R.id.state)
                .setTextColor(ContextCompat.getColor(adapter.context, R.color.azure_radiance))
        } else {
            itemView.findViewById<TextView>(R.id.state)
                .setTextColor(ContextCompat.getColor(adapter.context, R.color.mine_shaft))
        }

        itemView.findViewById<TextView>(R.id.trace_code).text =
            "Codice rintracciabilità: " + model.requestID
        // A null or empty POD shows a dashes placeholder after the label instead.
        if (model.pod.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.pod).text = "POD: ---"
        } else {
            itemView.findViewById<TextView>(R.id.pod).text = "POD: " + model.pod
        }

        //check if there's current step on the service to display
        if (model.currentStep != null) {
            itemView.findViewById<TextView>(R.id.description).text = model.currentStep
            itemView.findViewById<TextView>(R.id.description).visibility = View.VISIBLE
            // A true result means an undone step still has an action for the user; that case
            // gets the warning icon, any other gets azure text and the advancing icon.
            if (adapter.checkActionsRequired(model.track)) {
                // This resets the text to its inflated colours, because an earlier bind of this
                // reused row may have left it azure.
                itemView.findViewById<TextView>(R.id.description)
                    .setTextColor(descriptionColors)
                itemView.findViewById<TextView>(R.id.description)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            adapter.context,
                            R.drawable.img_attenzione_24
                        ), null, null, null
                    )
            } else {
                itemView.findViewById<TextView>(R.id.description)
                    .setTextColor(ContextCompat.getColor(adapter.context, R.color.azure_radiance))
                itemView.findViewById<TextView>(R.id.description)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            adapter.context,
                            R.drawable.ic_la_fase_avanza_24
                        ), null, null, null
                    )
            }
        } else {
            // With no current step the description is removed from the layout. Its colour and icon
            // stay as an earlier bind left them, and they are set again once a step is shown.
            itemView.findViewById<TextView>(R.id.description).visibility = View.GONE
        }

        // When a close date is present it replaces the request date in the same TextView.
        if (model.closeDate != null) {
            itemView.findViewById<TextView>(R.id.request_date).text =
                "Data di chiusura: ${model.closeDate}"
        } else {
            itemView.findViewById<TextView>(R.id.request_date).text =
                "Data richiesta: ${model.requestDate}"
        }

        val layout = itemView.findViewById<ConstraintLayout>(R.id.tracking_layout)

        // The click is attached to tracking_layout rather than to itemView. adapterPosition is
        // read when the tap happens, not at bind time, and can be RecyclerView.NO_POSITION (-1)
        // while the item is being removed.
        layout.setOnClickListener { adapter.trackingListCallback.onTrackingClick(model, adapterPosition)}



    }

}
