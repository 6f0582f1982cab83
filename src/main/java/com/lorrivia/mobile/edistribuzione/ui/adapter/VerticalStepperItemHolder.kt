/*
 * Binds one stepper row by showing only the container for the adapter's mode and passing the row
 * to the matching adapter print method; omnichannel rows may also get first, middle or last step
 * styling.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.LinearLayout

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperItemView
import com.lorrivia.mobile.edistribuzione.util.VerticalStepperViewBuilder

class VerticalStepperItemHolder(private val adapter: VerticalStepperAdapter, itemView: View): ItemClickViewHolder<VerticalStepperItemView>(itemView) {
    override fun bind(model: VerticalStepperItemView) {
        // Replaced on every bind and set before printing, because both print methods read it.
        adapter.verticalStepperUtil= VerticalStepperViewBuilder(adapter.context)
        if(adapter.isProduttori) {
            itemView.findViewById<LinearLayout>(ViewIdentifiers.produttori_layout).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(ViewIdentifiers.omnichannel_layout).visibility = View.GONE
            adapter.printProduttoriInfo(itemView, model)
        }else{
            itemView.findViewById<LinearLayout>(ViewIdentifiers.produttori_layout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(ViewIdentifiers.omnichannel_layout).visibility = View.VISIBLE
            adapter.printOmniChannelInfo(itemView,model)

            // First step wins; otherwise a null or non-zero step that is not last counts as
            // middle, since null != 0. A non-first step 0 that is not last gets no styling.
            if (model.firstStep) {
                adapter.verticalStepperUtil.editOmniFirstStep(itemView,model.done ?: false, model.currentStep)
            } else if (model.step?.toInt() != 0 && !model.lastStep) {
                adapter.verticalStepperUtil.editOmniMiddleStep(itemView,model)
            } else if (model.lastStep) {
                adapter.verticalStepperUtil.editOmniLastStep(itemView,model)
            }
        }
    }

}
