package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import com.lorrivia.mobile.edistribuzione.model.TrackingTrackItemView
import java.util.Locale

class TrackingAdapter(val context: Context, val trackingListCallback: TrackingClickListener) : SimpleListAdapter<TrackingItemView>() {

    /** False for an empty list or when a step not done still has an action, true otherwise */
    fun checkActionsRequired(list: List<TrackingTrackItemView>): Boolean {
        // An empty track gives false, the same result as a pending action.
        if (list.isEmpty()) { return false }
        for (trackingTrackItemView in list) {
            // "== false" skips a null done, so a step with unknown status never counts as pending.
            if (trackingTrackItemView.done == false && !trackingTrackItemView.action.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * Picks the row icon first by reqType code, then by the lowercased request name. Several codes
     * share one drawable.
     */
    fun setServiceIcon(view: TrackingItemView, view1: View) {
        val imageView: ImageView = view1.findViewById(R.id.icon)
        @DrawableRes var drawable: Int? = null
        // Codes match exactly and case-sensitively; an unlisted or null code leaves drawable null.
        when (view.reqType) {
            "DM1" -> drawable = 2131230859
            "AC1" -> drawable = 2131230876
            "V0X" -> drawable = 2131230856
            "FOC" -> drawable = 2131230870
            "PAG" -> drawable = 2131230911
            "NP1" -> drawable = 2131230927
            "RG6" -> drawable = 2131230927
            "N02" -> drawable = 2131230927
            "S01" -> drawable = 2131230927
            "RG4" -> drawable = 2131230927
            "LP1" -> drawable = 2131230927
            "MPS" -> drawable = 2131230927
            "MCU" -> drawable = 2131230927
            "N01" -> drawable = 2131230894
            "AL1" -> drawable = 2131230853
            "SP1" -> drawable = 2131230916
            "SP2" -> drawable = 2131230917
            "RIM" -> drawable = 2131230910
            "ZP4" -> drawable = 2131230927
            "AC3" -> drawable = 2131230860
            "L01" -> drawable = 2131230924
            "AN1" -> drawable = 2131230846
            "MC1" -> drawable = 2131230927
            "V01" -> drawable = 2131230939
            "V02" -> drawable = 2131230940
            "MP1" -> drawable = 2131230927
            "AC2" -> drawable = 2131230845
            "STS" -> drawable = 2131230909
            "S02" -> drawable = 2131230927
            "A03" -> drawable = 2131230927
            "A01" -> drawable = 2131230927
            "RG1" -> drawable = 2131230927
            "IST" -> drawable = 2131230881
            "IDI" -> drawable = 2131230880
        }

        // A matched code returns here, so the request name is only consulted for unknown codes.
        drawable?.let {
            imageView.setImageResource(it)
            return
        }
        
        // unknown request type: fall back to the request name
        if (drawable == null) {
            // Lowercasing with Locale.ROOT makes the name match case-insensitive. A null or
            // unmatched reqName hits the else branch, so drawable is always set after this.
            when (view.reqName?.lowercase(Locale.ROOT)) {
                "conferma di richiesta di verifica" -> drawable = 2131230856
                "fine opere cliente" -> drawable = 2131230870
                "avvenuto pagamento dell'anticipo" -> drawable = 2131230911
                "demolizione presa" -> drawable = 2131230859
                "spostamento del contatore" -> drawable = 2131230916
                "nuovo allacciamento" -> drawable = 2131230894
                "lottizzazione" -> drawable = 2131230924
                "allacciamento collettivo" -> drawable = 2131230853
                "spostamento impianto" -> drawable = 2131230917
                "richiesta di rimborso" -> drawable = 2131230910
                "dichiarazione di conformità (dm 37/08)" -> drawable = 2131230860
                "richiesta di annullamento" -> drawable = 2131230846
                "verifica periodica impianto di terra mt" -> drawable = 2131230876
                "dichiarazione di adeguatezza" -> drawable = 2131230845
                "verifica tensione" -> drawable = 2131230940
                "invio documentazione integrativa" -> drawable = 2131230880
                "istanza di regolarità urbanistica" -> drawable = 2131230881
                "tracciato impianti sotterranei" -> drawable = 2131230909
                "verifica contatore" -> drawable = 2131230939
                else -> drawable = 2131230927
            }
        }

        // Non-null here because every branch of the name lookup assigns drawable.
        imageView.setImageResource(drawable!!)
        
    }

    override fun viewHolder(view: View) = TrackingViewHolder(this, view)

    override val itemLayoutId: Int
        get() = R.layout.element_tracking_list

}
