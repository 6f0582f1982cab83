/*
 * Supplies item_quote_simulator_draft rows built as QuoteSimulatorDraftViewHolder, exposes the
 * context and draft listener, and maps a process status to its display label.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.view.View
import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView

class QuoteSimulatorDraftAdapter(
    val context: Context,
    val quoteSimulatorDraftCallback: QuoteSimulatorDraftListener
) : SimpleListAdapter<QuoteSimulatorDraftItemView>() {

    override val itemLayoutId = R.layout.item_quote_simulator_draft
    override fun viewHolder(view: View): ItemClickViewHolder<*> = QuoteSimulatorDraftViewHolder(this, view)
    /**
     * Only the two listed statuses get a label; a null status or any other status yields "---".
     */
    internal fun getTextFromState(state: ProcessStatus?): String{
        return when(state){
           ProcessStatus.ELABORAZIONE_IN_CORSO -> "Elaborazione in corso"
           ProcessStatus.ESITO_RICEVUTO -> "Esito Ricevuto"
           else -> "---"
        }
    }
}
