package com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan;

import com.lorrivia.mobile.edistribuzione.ui.activity.OpenMeterPlanListener;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * Navigates back from the hosting activity once the user accepts.
 */
public final class OpenMeterPlanAcceptListener implements AcceptedListener {
    final OpenMeterPlanPODFragment fragment;

    public OpenMeterPlanAcceptListener(OpenMeterPlanPODFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requireActivity throws IllegalStateException once the fragment is detached. The cast throws
     * if the host does not implement OpenMeterPlanListener.
     */
    @Override
    public void onAccepted() {
        ((OpenMeterPlanListener) fragment.requireActivity()).goBack();
    }
}
