/*
 * Supplies the rubric_list_item layout and a PodRubricViewHolder for each PODRubricItemView. The
 * holder reaches podRubricCallback through this adapter.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView

class PodRubricAdapter(val podRubricCallback: PODRubricListener) : SimpleListAdapter<PODRubricItemView>() {

  override val itemLayoutId = R.layout.rubric_list_item

  override fun viewHolder(view: View): ItemClickViewHolder<PODRubricItemView> {
    return PodRubricViewHolder(this, view)
  }

}
