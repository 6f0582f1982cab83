/*
 * Rubric callbacks. onPODClick comes from DispatchClickListener id 0 without a position, and
 * onPODEdit comes from MultiClickListener id 0 with one.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView;

public interface PODRubricListener {

  void onPODClick(PODRubricItemView podRubricItemView);

  void onPODEdit(PODRubricItemView podRubricItemView, int position);
}
