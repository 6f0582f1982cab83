/*
 * When the dialog is accepted, asks the host activity to open the e-mail input step of
 * registration.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ExistCellOpenEmailDialogListener implements AcceptedListener{
    final FullRegistrationExistCellFragment fragment;

    public ExistCellOpenEmailDialogListener(FullRegistrationExistCellFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requireActivity() throws if the fragment is detached, and the cast fails if the activity is
     * not a RegistrationView.
     */
    @Override
    public void onAccepted() {
        ((RegistrationView)this.fragment.requireActivity()).onOpenEmailInput();
    }
}
