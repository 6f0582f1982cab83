/*
 * When accepted, asks the host activity to open the registration e-mail input step.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ExistCellOpenEmailListener implements AcceptedListener{
    final FullRegistrationExistCellFragment fragment;

    public ExistCellOpenEmailListener(FullRegistrationExistCellFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requireActivity() throws if the fragment is detached, and the cast needs the activity to
     * implement RegistrationView.
     */
    @Override
    public void onAccepted() {
        ((RegistrationView)this.fragment.requireActivity()).onOpenEmailInput();
    }
}
