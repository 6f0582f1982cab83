/*
 * On dialog acceptance, removes the stored POD from the rubric store, then goes back from the
 * report interruption activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore;

public final class ReportInterruptionDeletePodOnAccept implements AcceptedListener {
	final ReportInterruptionActivity activity;
	final String pod;

	public ReportInterruptionDeletePodOnAccept(ReportInterruptionActivity reportInterruptionActivity, String str) {
		this.activity = reportInterruptionActivity;
		this.pod = str;
	}

	@Override
	public void onAccepted() {
		// The activity is passed to the store along with the POD string given at construction.
		PodRubricStore.INSTANCE.deletePOD(this.activity, this.pod);
		this.activity.onBackPressed();
	}
}
