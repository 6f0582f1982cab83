package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption;

import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionListener;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * When the user accepts the prompt, this hands control to the host activity's back handling.
 */
public final class FullVerifyBackListener implements AcceptedListener {
    final FullVerifyInterruptionFragment fragment;

    public FullVerifyBackListener(FullVerifyInterruptionFragment fullVerifyInterruptionFragment) {
        this.fragment = fullVerifyInterruptionFragment;
    }

    /**
     * This requires a VerifyInterruptionListener as host, or the cast throws ClassCastException.
     * requireActivity throws if the fragment is detached.
     */
    @Override
    public void onAccepted() {
        ((VerifyInterruptionListener) this.fragment.requireActivity()).onBackPressed();
    }
}
