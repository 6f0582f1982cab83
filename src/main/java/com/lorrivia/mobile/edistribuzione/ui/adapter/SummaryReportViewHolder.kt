/*
 * Shows one numbered question-and-answer line of the report summary.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SummaryReportItemView

class SummaryReportViewHolder(
    private val adapter: SummaryReportAdapter,
    itemView: View
) : ItemClickViewHolder<SummaryReportItemView>(itemView) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: SummaryReportItemView) {
        // Numbering starts at one and comes from adapterPosition. For example, the row at position
        // 2 shows "3.". The number depends only on the row's position, not on the model.
        itemView.findViewById<AppCompatTextView>(ViewIdentifiers.txt_number).text = "${adapterPosition + 1}."
        itemView.findViewById<AppCompatTextView>(ViewIdentifiers.txt_question).text = model.question
        itemView.findViewById<AppCompatTextView>(ViewIdentifiers.txt_result).text = model.response
    }

}
