/*
 * Fills one draft row in one of two shapes. Province-and-common drafts show the province and
 * common and hide the third line. Other drafts show an address, an optional POD and an optional
 * tracking code. Every draft also shows its save date, and the delete and resume buttons pass the
 * model to the adapter's draftCallback with an action string.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum

class DraftViewHolder(
    private val adapter: DraftAdapter,
    itemView: View
) : ItemClickViewHolder<DraftItemView>(itemView){

    @SuppressLint("SetTextI18n")
    override fun bind(model: DraftItemView) {
        // Each branch sets the visibility of every optional line, because a recycled row may still
        // carry the shown or hidden state of the previous draft.
        if (model.draftItemType == DraftTypeEnum.PROVINCE_AND_COMMON) {
            itemView.findViewById<TextView>(ViewIdentifiers.firstText).text = "Provincia: ${model.province}"
            itemView.findViewById<TextView>(ViewIdentifiers.secondText).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIdentifiers.secondText).text = "Comune: ${model.common}"
            itemView.findViewById<TextView>(ViewIdentifiers.thirdText).visibility = View.GONE
        } else {
            // A null or empty address shows as a dash placeholder, so the first line is never
            // blank.
            if (model.address.isNullOrEmpty())
                itemView.findViewById<TextView>(ViewIdentifiers.firstText).text = "---"
            else
                itemView.findViewById<TextView>(ViewIdentifiers.firstText).text = model.address

            // A null or empty POD hides the second line rather than showing an empty label.
            if (model.pod.isNullOrEmpty())
                itemView.findViewById<TextView>(ViewIdentifiers.secondText).visibility = View.GONE
            else {
                itemView.findViewById<TextView>(ViewIdentifiers.secondText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIdentifiers.secondText).text = "POD: ${model.pod}"
            }

            // For example, a draft with a POD but a null requestID shows the POD line and hides
            // the third line.
            if (model.requestID.isNullOrEmpty())
                itemView.findViewById<TextView>(ViewIdentifiers.thirdText).visibility = View.GONE
            else {
                itemView.findViewById<TextView>(ViewIdentifiers.thirdText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIdentifiers.thirdText).text = "Codice di Rintracciabilità: ${model.requestID}"
            }
        }
        itemView.findViewById<TextView>(ViewIdentifiers.fourthText).text = "Data - ora salvataggio: ${model.date}"
        // Each bind replaces the listeners, so a click always reports the model that is bound now
        // and not an earlier one.
        itemView.findViewById<TextView>(ViewIdentifiers.delete).setOnClickListener{
            adapter.draftCallback.onDraftClick(model, "delete")
        }
        itemView.findViewById<TextView>(ViewIdentifiers.resume).setOnClickListener{
            adapter.draftCallback.onDraftClick(model, "resume")
        }
    }
}
