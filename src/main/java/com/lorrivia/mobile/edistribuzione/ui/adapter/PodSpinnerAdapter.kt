/*
 * Spinner adapter for PODSpinnerMultisiteItemView items that builds a fresh site_spinner_item view
 * on every call. getView renders the closed spinner: the full address including toponimoFornitura,
 * the bare pod and a tinted icon, with the search area hidden. getDropDownView renders the open
 * list: "POD:"-prefixed pod, an address without toponimo and a hidden arrow. Only the last entry
 * shows an underlined "Cerca" link that calls searchListener, and only when a listener is given.
 * Which entry counts as last is fixed by lastElement when the adapter is built.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView

import androidx.core.content.ContextCompat

class PodSpinnerAdapter(context: Context,
                        val list: List<PODSpinnerMultisiteItemView> = mutableListOf(),
                        val searchListener: SearchClickListener?) : ArrayBaseAdapter(context, list) {

  override val layoutResourceId = R.layout.site_spinner_item
  /**
   * Computed once from the constructor list. For an empty list it is -1, which matches no
   * position, so no search link is shown.
   */
  private val lastElement = list.size - 1


  @SuppressLint("ViewHolder", "SetTextI18n")
  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    // A new view is inflated on each call and convertView is not used, so each row starts from the
    // layout defaults.
    val view = inflater.inflate(layoutResourceId, null)
    val model = getItem(position) as PODSpinnerMultisiteItemView

    val siteID = model.item.toponimoFornitura ?: ""
    val address = model.item.PED_Via_fornitura ?: ""
    val number = model.item.civicoFornitura ?: ""
    val city = model.item.PED_Citta_fornitura ?: ""

    // Parts are joined with single spaces and a comma before the city, e.g. "A B 5, C". Null parts
    // become empty, so all-null fields give "  , ".
    view.findViewById<TextView>(ViewIdentifiers.address).text =
      StringBuilder()
        .append(siteID).append(' ').append(address).append(' ').append(number)
        .append(", ").append(city).toString()

    view.findViewById<TextView>(ViewIdentifiers.tv_pod).text = model.pod

    view.findViewById<android.widget.LinearLayout>(R.id.ll_searchPod).visibility = View.GONE

    // If setting or tinting the icon throws, the trace is printed and the row is still returned.
    try {
      view.findViewById<ImageView>(ViewIdentifiers.iv_icon).setImageResource(model.iconResId)
      view.findViewById<ImageView>(ViewIdentifiers.iv_icon).setColorFilter(ContextCompat.getColor(view.context, R.color.darkGreen))
    } catch ( ex : Exception){
        ex.printStackTrace();
    }

    return view
  }

  @SuppressLint("SetTextI18n")
  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
    val view = inflater.inflate(layoutResourceId, null)
    val model = getItem(position) as PODSpinnerMultisiteItemView

    val address = model.item.PED_Via_fornitura ?: ""
    val number = model.item.civicoFornitura ?: ""
    val city = model.item.PED_Citta_fornitura ?: ""
    // The drop-down entry omits toponimoFornitura, unlike getView.
    view.findViewById<TextView>(ViewIdentifiers.tv_pod).text = "POD: ${model.pod}"
    view.findViewById<TextView>(ViewIdentifiers.address).text = "$address $number, $city"

    if (searchListener != null && position == lastElement) {
      // UnderlineSpan covers the whole text, from index 0 to its length.
      val content = SpannableString("Cerca")
      content.setSpan(UnderlineSpan(), 0, content.length, 0)
      view.findViewById<TextView>(R.id.btn_search).text = content
      view.findViewById<android.widget.LinearLayout>(R.id.ll_searchPod).visibility = View.VISIBLE
      view.findViewById<android.widget.LinearLayout>(R.id.ll_searchPod).setOnClickListener { searchListener.onSearchClick() }
    } else if (searchListener == null && position == lastElement) {
      view.findViewById<android.widget.LinearLayout>(R.id.ll_searchPod).visibility = View.GONE
    }

    try {
      view.findViewById<ImageView>(ViewIdentifiers.iv_icon).setImageResource(model.iconResId)
      view.findViewById<ImageView>(ViewIdentifiers.iv_icon).setColorFilter(ContextCompat.getColor(view.context, R.color.darkGreen))
    } catch ( ex : Exception){
      ex.printStackTrace();
    }
    // Only drop-down entries hide the arrow. The closed view keeps whatever the layout defines.
    view.findViewById<ImageView>(ViewIdentifiers.iv_arrow).visibility = View.GONE

    return view
  }

}
