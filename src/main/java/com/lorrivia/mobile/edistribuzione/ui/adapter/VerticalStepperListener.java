/*
 * Stepper callbacks. MultiClickListener's default branch calls the action callback with three
 * strings.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

public interface VerticalStepperListener {

	void onVerticalStepperActionClick(String actionType, String linkLabel, String link);

	void onVerticalStepperDownloadClick();
}
