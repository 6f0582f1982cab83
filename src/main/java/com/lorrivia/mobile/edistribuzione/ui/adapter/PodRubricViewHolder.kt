/*
 * Fills a rubric row with the model's name and pod and wires two taps. Tapping the root layout
 * calls onPODClick with the model, and tapping edit calls onPODEdit with the model and a position.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView

class PodRubricViewHolder(private val adapter: PodRubricAdapter, v : View) : ItemClickViewHolder<PODRubricItemView>(v) {

  @SuppressLint("SetTextI18n")
  override fun bind(model: PODRubricItemView) {
    itemView.findViewById<TextView>(ViewIdentifiers.name).text = model.name
    itemView.findViewById<TextView>(ViewIdentifiers.pod).text = model.pod
    itemView.findViewById<LinearLayout>(ViewIdentifiers.root_layout)
      .setOnClickListener { adapter.podRubricCallback.onPODClick(model) }

    // adapterPosition is read inside the lambda, so it is the holder's position at click time, not
    // at bind time.
    itemView.findViewById<TextView>(ViewIdentifiers.edit)
      .setOnClickListener { adapter.podRubricCallback.onPODEdit(model, adapterPosition) }
  }

}
