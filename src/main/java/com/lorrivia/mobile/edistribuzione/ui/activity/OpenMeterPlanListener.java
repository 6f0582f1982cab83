/*
 * Host callbacks for the open meter plan flow: POD selection, sending, and going back.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import app.model.Pod;

public interface OpenMeterPlanListener {
    String getPodSelectionFromHome();

    void goBack();

    void onPodSelected(Pod pod);

    void onSendOpenMeterPlanPress();
}
