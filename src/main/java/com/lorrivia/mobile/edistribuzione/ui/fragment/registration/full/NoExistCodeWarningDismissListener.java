/*
 * When the warning dialog is accepted, sets SHOW_WARNING_CODE_ALREADY_SENT to false in the
 * fragment's arguments, so later reads of the flag see it as off.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.os.BaseBundle;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class NoExistCodeWarningDismissListener implements AcceptedListener {
    final FullRegistrationNoExistCodeFragment fragment;

    public NoExistCodeWarningDismissListener(FullRegistrationNoExistCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccepted() {
        BaseBundle bundle = this.fragment.getArguments();
        // With no arguments bundle, nothing is recorded.
        if (bundle != null) {
            bundle.putBoolean("SHOW_WARNING_CODE_ALREADY_SENT", false);
        }
    }
}
