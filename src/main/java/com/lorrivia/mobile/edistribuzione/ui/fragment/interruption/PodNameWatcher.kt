/*
 * Reacts to each change of the rubric name field by switching the fragment's save button and
 * delete text between enabled and disabled. An empty name disables both and gives delete the
 * disabled action colour; any other text enables both and restores the enabled colour. Only
 * onTextChanged does anything.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption

import com.lorrivia.mobile.edistribuzione.R
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class PodNameWatcher(private val fragment: PODRubricFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    /**
     * It also runs when initView sets the starting name, so a new entry opens with save disabled.
     */
    override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
        // The colour is changed as well as isEnabled, so delete also looks disabled.
        if (s.isEmpty()) fragment.apply {
            view!!.findViewById<Button>(ViewIdentifiers.save_btn).isEnabled = false
            view!!.findViewById<TextView>(ViewIdentifiers.delete_tv).isEnabled = false
            view!!.findViewById<TextView>(ViewIdentifiers.delete_tv).setTextColor(ContextCompat.getColor(ctx, R.color.trackpay_action_disabled))
        } else fragment.apply {
            view!!.findViewById<Button>(ViewIdentifiers.save_btn).isEnabled = true
            view!!.findViewById<TextView>(ViewIdentifiers.delete_tv).isEnabled = true
            view!!.findViewById<TextView>(ViewIdentifiers.delete_tv).setTextColor(ContextCompat.getColor(ctx, R.color.trackpay_action_enabled))
        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
