/*
 * Lists report summary rows, each a question with its answer, from layout_report_summary_item, and
 * passes no click handler to SimpleListAdapter.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SummaryReportItemView

class SummaryReportAdapter : SimpleListAdapter<SummaryReportItemView>() {

    override fun viewHolder(view: View): ItemClickViewHolder<SummaryReportItemView> = SummaryReportViewHolder(this, view)

    override val itemLayoutId = R.layout.layout_report_summary_item

}
