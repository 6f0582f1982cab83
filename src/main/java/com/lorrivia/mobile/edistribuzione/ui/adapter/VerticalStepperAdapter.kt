/*
 * Renders vertical stepper items in one of two modes fixed at construction: omnichannel steps with
 * message, date and current-step highlighting, or produttori steps built from nested macro and sub
 * phases. VerticalStepperItemHolder picks the mode from isProduttori, assigns a fresh
 * verticalStepperUtil, then calls the matching print method, which relies on that builder for
 * layouts, actions and phase status.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperItemView
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperProduttoriBodyItemView
import com.lorrivia.mobile.edistribuzione.util.VerticalStepperViewBuilder

class VerticalStepperAdapter(internal val context: Context,
                             internal val isProduttori: Boolean,
                             private val verticalStepperListCallback:VerticalStepperListener) : SimpleListAdapter<VerticalStepperItemView>() {

    /**
     * Must be assigned before either print method runs, or reading it throws
     * UninitializedPropertyAccessException; the holder sets it on every bind.
     */
    internal lateinit var verticalStepperUtil: VerticalStepperViewBuilder

    @SuppressLint("SetTextI18n")
    internal fun printOmniChannelInfo(view: View, item: VerticalStepperItemView) {

        val omni_message = view.findViewById<TextView>(ViewIdentifiers.omni_message)
        val omni_title = view.findViewById<TextView>(ViewIdentifiers.omni_title)
        val omni_date = view.findViewById<TextView>(ViewIdentifiers.omni_date)
        val omni_empty_view = view.findViewById<View>(ViewIdentifiers.omni_empty_view)
        val omni_download = view.findViewById<TextView>(ViewIdentifiers.omni_download)
        omni_title.text = item.title

        // Starts visible and is hidden once a message, a date or the current-step flag is present,
        // so it shows only for a bare title.
        omni_empty_view.visibility = View.VISIBLE
        //hide view where there's no message
        omni_message.apply {
            if (item.message != null) {
                text = item.message
                visibility = View.VISIBLE
                omni_empty_view.visibility = View.GONE
            } else {
                visibility = View.GONE
            }
        }
        //hide view where there's no date
        omni_date.apply {
            if (item.date != null) {
                text = item.date
                visibility = View.VISIBLE
                omni_empty_view.visibility = View.GONE
            } else {
                visibility = View.GONE
            }
        }
        omni_download.visibility = View.GONE

        //colouring the current step and adding its action
        omni_message.apply {
            // The view tag caches the message's original colours on the first bind; a recycled row
            // reuses them, so a row once green for the current step returns to its default. The
            // tag must hold a ColorStateList or the cast fails.
            val defaultColors = (tag ?: textColors.also { tag = it }) as ColorStateList
            item.apply {
                // Only the current step turns green and hides the empty view; it gets an action
                // layout only when action is neither null nor empty.
                if (currentStep) {
                    setTextColor(ContextCompat.getColor(context, R.color.enel_green))
                    omni_empty_view.visibility = View.GONE
                    if (!action.isNullOrEmpty()) {
                        verticalStepperUtil.createActionLayout(view, item, verticalStepperListCallback)
                    }
                } else {
                    setTextColor(defaultColors)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    internal fun printProduttoriInfo(view: View, item: VerticalStepperItemView){
        // With no macro phases the builder draws the outer layout with the true flag, and the
        // title fields here stay untouched.
        if(item.macroFaseList.isEmpty()){
            verticalStepperUtil.buildOuterLayout(view,item,true)
        }else {
            val title = item.title
            // Replaces any earlier produttori value with a body holding the title and the status
            // the builder derives from the macro phase list.
            item.produttori = VerticalStepperProduttoriBodyItemView(
                    title,
                    statoFase = verticalStepperUtil.calculateExternalStepInfo(item.macroFaseList))
            view.findViewById<TextView>(ViewIdentifiers.prod_title).text = item.title
            view.findViewById<TextView>(ViewIdentifiers.prod_message).visibility = View.GONE
            view.findViewById<TextView>(ViewIdentifiers.prod_extended_message).visibility = View.GONE
            view.findViewById<TextView>(ViewIdentifiers.prod_owner).visibility = View.GONE
            view.findViewById<TextView>(ViewIdentifiers.prod_expiration_date).visibility = View.GONE

            verticalStepperUtil.buildOuterLayout(view, item, false)

            // When that derived status is null, the inner phase layouts and appended message are
            // skipped and only the outer layout stays.
            if(item.produttori?.statoFase != null){
                item.macroFaseList.forEach { MacroFaseItem ->
                    if (MacroFaseItem.subMacroFaseList.isEmpty() || MacroFaseItem.produttori?.statoFase.isNullOrEmpty()){
                        verticalStepperUtil.buildMacroFaseInnerLayout(view, MacroFaseItem)
                    }else{
                        // A single sub phase is drawn directly with no header, passing false; it
                        // must be a VerticalStepperProduttoriBodyItemView or the cast throws
                        // ClassCastException.
                        if (MacroFaseItem.subMacroFaseList.size == 1) {
                            verticalStepperUtil.buildSubMacroFaseInnerLayout(view, MacroFaseItem.subMacroFaseList[0] as VerticalStepperProduttoriBodyItemView, false)
                        } else {
                            // Two or more sub phases get a header row titled after the macro
                            // phase, appended at the end, then each sub phase is built with true.
                            val macroFaseInnerLayout = LayoutInflater.from(context).inflate(R.layout.item_outer_substep, null)

                            macroFaseInnerLayout.findViewById<TextView>(ViewIdentifiers.prod_title).text = MacroFaseItem.produttori?.title
                            macroFaseInnerLayout.findViewById<TextView>(ViewIdentifiers.prod_message).visibility = View.GONE
                            macroFaseInnerLayout.findViewById<TextView>(ViewIdentifiers.prod_extended_message).visibility = View.GONE
                            macroFaseInnerLayout.findViewById<TextView>(ViewIdentifiers.prod_owner).visibility = View.GONE
                            macroFaseInnerLayout.findViewById<TextView>(ViewIdentifiers.prod_expiration_date).visibility = View.GONE

                            view.findViewById<LinearLayout>(ViewIdentifiers.produttori_layout).addView(macroFaseInnerLayout, view.findViewById<LinearLayout>(ViewIdentifiers.produttori_layout).childCount)

                            for (SubMacroFase in MacroFaseItem.subMacroFaseList) {
                                verticalStepperUtil.buildSubMacroFaseInnerLayout(view, SubMacroFase, true)
                            }
                        }
                    }
                }

                // The appended message is added only when the derived status exactly equals this
                // case-sensitive literal.
                if(item.produttori?.statoFase == "IN ESECUZIONE"){
                    verticalStepperUtil.setAppendMessage(view)
                }
            }
        }
    }

    override val itemLayoutId = R.layout.item_vertical_step_view

    override fun viewHolder(view: View): ItemClickViewHolder<VerticalStepperItemView> {
        return VerticalStepperItemHolder(this, view)
    }

}
