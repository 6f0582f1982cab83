/*
 * On confirm, removes the POD given at construction from the shared PodRubricStore, with the
 * activity as context. It then leaves the screen through onBackPressed, which runs only if
 * deletePOD returns without throwing.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore;

public final class VerifyInterruptionDeleteListener implements AcceptedListener {
    final VerifyInterruptionActivity activity;
    final String pod;

    public VerifyInterruptionDeleteListener(VerifyInterruptionActivity verifyInterruptionActivity, String pod) {
        this.activity = verifyInterruptionActivity;
        this.pod = pod;
    }

    @Override
    public void onAccepted() {
        PodRubricStore.INSTANCE.deletePOD(this.activity, this.pod);
        this.activity.onBackPressed();
    }
}
