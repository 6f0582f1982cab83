/*
 * Lists tracked service requests. TrackingViewHolder binds each row and calls back into this
 * adapter for the service icon and for whether the request's track still needs user action.
 * Holders use the context to resolve colours and drawables, and trackingListCallback receives row
 * taps with the item and its position. The icon is chosen first by request type code, then by the
 * lower-cased request name, and finally falls back to a generic icon.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import com.lorrivia.mobile.edistribuzione.model.TrackingTrackItemView
import java.util.Locale

/**
 * Both constructor properties are public because TrackingViewHolder reads them directly.
 */
class TrackingAdapter(val context: Context, val trackingListCallback: TrackingClickListener) : SimpleListAdapter<TrackingItemView>() {

    /** True when a step not done still has an action, false otherwise (an empty list included) */
    fun checkActionsRequired(list: List<TrackingTrackItemView>): Boolean {
        // An empty track gives false: no step asks for an action.
        if (list.isEmpty()) { return false }
        for (trackingTrackItemView in list) {
            // The test done == false leaves out both true and null, so only a step marked
            // explicitly not done can count, and a null or empty action counts as no action.
            // Example: for [done=true, action="X"] followed by [done=false, action="Y"], the loop
            // returns true at the second step.
            if (trackingTrackItemView.done == false && !trackingTrackItemView.action.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Finds the icon view inside the row view1 and sets it from the model's reqType, falling back
     * to reqName when the code gives no drawable.
     */
    fun setServiceIcon(view: TrackingItemView, view1: View) {
        val imageView: ImageView = view1.findViewById(R.id.icon)
        @DrawableRes var drawable: Int? = null
        // Exact, case-sensitive match on the type code, where several codes share
        // ic_service_generic; a code with no entry, or a null reqType, leaves drawable null.
        when (view.reqType) {
            "DM1" -> drawable = R.drawable.ic_service_dem_presa
            "AC1" -> drawable = R.drawable.ic_service_com_imp_terra
            "V0X" -> drawable = R.drawable.ic_service_conf_rich_verifica
            "FOC" -> drawable = R.drawable.ic_service_foc
            "PAG" -> drawable = R.drawable.ic_service_ris_pag_ant
            "NP1" -> drawable = R.drawable.ic_service_generic
            "RG6" -> drawable = R.drawable.ic_service_generic
            "N02" -> drawable = R.drawable.ic_service_generic
            "S01" -> drawable = R.drawable.ic_service_generic
            "RG4" -> drawable = R.drawable.ic_service_generic
            "LP1" -> drawable = R.drawable.ic_service_generic
            "MPS" -> drawable = R.drawable.ic_service_generic
            "MCU" -> drawable = R.drawable.ic_service_generic
            "N01" -> drawable = R.drawable.ic_service_nuovo_all
            "AL1" -> drawable = R.drawable.ic_service_allacciamento_collettivo
            "SP1" -> drawable = R.drawable.ic_service_spostamento_contatore
            "SP2" -> drawable = R.drawable.ic_service_spost_imp
            "RIM" -> drawable = R.drawable.ic_service_ric_rimborso
            "ZP4" -> drawable = R.drawable.ic_service_generic
            "AC3" -> drawable = R.drawable.ic_service_dic_conf
            "L01" -> drawable = R.drawable.ic_service_lottizzazione
            "AN1" -> drawable = R.drawable.ic_service_ann_richiesta
            "MC1" -> drawable = R.drawable.ic_service_generic
            "V01" -> drawable = R.drawable.ic_service_verifica_cont
            "V02" -> drawable = R.drawable.ic_service_verifica_ten
            "MP1" -> drawable = R.drawable.ic_service_generic
            "AC2" -> drawable = R.drawable.ic_service_dic_ade
            "STS" -> drawable = R.drawable.ic_service_trac_imp_sott
            "S02" -> drawable = R.drawable.ic_service_generic
            "A03" -> drawable = R.drawable.ic_service_generic
            "A01" -> drawable = R.drawable.ic_service_generic
            "RG1" -> drawable = R.drawable.ic_service_generic
            "IST" -> drawable = R.drawable.ic_service_invio_istanza
            "IDI" -> drawable = R.drawable.ic_service_invio_int_doc
        }

        // A code hit sets the image and returns, so the name lookup below runs only when the code
        // matched nothing.
        drawable?.let {
            imageView.setImageResource(it)
            return
        }
        
        // unknown request type: fall back to the request name
        if (drawable == null) {
            // The name is lower-cased with Locale.ROOT, so the match ignores case without
            // depending on the device locale, and the branch strings must stay lower case. A null
            // reqName or an unknown name lands in else and gets the generic icon. Example: reqType
            // "XYZ" with reqName "Verifica Tensione" gives ic_service_verifica_ten.
            when (view.reqName?.lowercase(Locale.ROOT)) {
                "conferma di richiesta di verifica" -> drawable = R.drawable.ic_service_conf_rich_verifica
                "fine opere cliente" -> drawable = R.drawable.ic_service_foc
                "avvenuto pagamento dell'anticipo" -> drawable = R.drawable.ic_service_ris_pag_ant
                "demolizione presa" -> drawable = R.drawable.ic_service_dem_presa
                "spostamento del contatore" -> drawable = R.drawable.ic_service_spostamento_contatore
                "nuovo allacciamento" -> drawable = R.drawable.ic_service_nuovo_all
                "lottizzazione" -> drawable = R.drawable.ic_service_lottizzazione
                "allacciamento collettivo" -> drawable = R.drawable.ic_service_allacciamento_collettivo
                "spostamento impianto" -> drawable = R.drawable.ic_service_spost_imp
                "richiesta di rimborso" -> drawable = R.drawable.ic_service_ric_rimborso
                "dichiarazione di conformità (dm 37/08)" -> drawable = R.drawable.ic_service_dic_conf
                "richiesta di annullamento" -> drawable = R.drawable.ic_service_ann_richiesta
                "verifica periodica impianto di terra mt" -> drawable = R.drawable.ic_service_com_imp_terra
                "dichiarazione di adeguatezza" -> drawable = R.drawable.ic_service_dic_ade
                "verifica tensione" -> drawable = R.drawable.ic_service_verifica_ten
                "invio documentazione integrativa" -> drawable = R.drawable.ic_service_invio_int_doc
                "istanza di regolarità urbanistica" -> drawable = R.drawable.ic_service_invio_istanza
                "tracciato impianti sotterranei" -> drawable = R.drawable.ic_service_trac_imp_sott
                "verifica contatore" -> drawable = R.drawable.ic_service_verifica_cont
                else -> drawable = R.drawable.ic_service_generic
            }
        }

        // This cannot throw, because every branch of the name lookup above, else included, assigns
        // a drawable.
        imageView.setImageResource(drawable!!)
        
    }

    /**
     * Each holder keeps this adapter so it can reach the context, the click callback and the icon
     * and action helpers.
     */
    override fun viewHolder(view: View) = TrackingViewHolder(this, view)

    override val itemLayoutId: Int
        get() = R.layout.element_tracking_list

}
