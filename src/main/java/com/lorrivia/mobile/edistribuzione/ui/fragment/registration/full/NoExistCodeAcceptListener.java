/*
 * On accept, swaps the fragment in the fl_fragment_container view for a new
 * FullRegistrationEmailFragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class NoExistCodeAcceptListener implements AcceptedListener {
    final FullRegistrationNoExistCodeFragment fragment;

    public NoExistCodeAcceptListener(FullRegistrationNoExistCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccepted() {
        // A new instance is built on each accept, so the e-mail fragment starts without state
        // carried over from this one.
        fragment.replaceFragment(R.id.fl_fragment_container, FullRegistrationEmailFragment.Companion.newInstance());
    }
}
