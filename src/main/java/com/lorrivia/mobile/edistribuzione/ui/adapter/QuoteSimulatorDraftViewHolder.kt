/*
 * Binds one saved quote simulation row: the date, the POD and a state label from the adapter. It
 * also wires delete and detail actions that report back through the adapter's callback with the
 * action names "delete" and "showDetail". A row whose state is ESITO_RICEVUTO cannot be deleted.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.delete
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.second_text
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.show_detail
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.top_left_text
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.top_right_text
import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView
import androidx.core.content.ContextCompat

class QuoteSimulatorDraftViewHolder(val adapter: QuoteSimulatorDraftAdapter, itemView: View) :
        ItemClickViewHolder<Any?>(itemView) {

    @SuppressLint("SetTextI18n")
    fun bind(model: QuoteSimulatorDraftItemView) {

        // A null or empty date or pod shows "---" in place of the value, for example "POD: ---".
        itemView.findViewById<TextView>(top_left_text).text =
                if (!model.date.isNullOrEmpty())
                    "Simulazione del: ${model.date}"
                else "Simulazione del: ---"
        itemView.findViewById<TextView>(second_text).text =
                if (!model.pod.isNullOrEmpty())
                    "POD: ${model.pod}"
                else "POD: ---"
        itemView.findViewById<TextView>(top_right_text).text = adapter.getTextFromState(model.state)

        // When state is ESITO_RICEVUTO, delete is disabled and drawn in the error color, and no
        // new listener is set on it.
        if (model.state == ProcessStatus.ESITO_RICEVUTO) {
            itemView.findViewById<TextView>(delete).isEnabled = false
            itemView.findViewById<TextView>(delete).setTextColor(ContextCompat.getColor(adapter.context,
                    R.color.error_error));
        }
        else {
            itemView.findViewById<TextView>(delete).isEnabled = true
            itemView.findViewById<TextView>(delete).setOnClickListener {
                adapter.quoteSimulatorDraftCallback.onQuoteSimulatorDraftClick(model, "delete")
            }
            itemView.findViewById<TextView>(delete).setTextColor(ContextCompat.getColor(adapter.context,
                    R.color.subtitle_color));
        }

        // The detail action is wired in every state.
        itemView.findViewById<TextView>(show_detail).setOnClickListener {
            adapter.quoteSimulatorDraftCallback.onQuoteSimulatorDraftClick(model, "showDetail")
        }

    }

    /**
     * Generic entry point; a model of another type makes the cast throw.
     */
    override fun bind(model: Any?) {
        bind(model as QuoteSimulatorDraftItemView)
    }
}
