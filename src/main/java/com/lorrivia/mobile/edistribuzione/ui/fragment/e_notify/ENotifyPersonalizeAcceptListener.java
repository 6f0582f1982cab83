/*
 * Reacts to acceptance by calling goToENotifyMainPage on the fragment's eNotifyConfigListener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify;

import com.lorrivia.mobile.edistribuzione.ui.activity.ENotifyView;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ENotifyPersonalizeAcceptListener implements AcceptedListener {

    final ENotifyPersonalizeFragment owner;

    public ENotifyPersonalizeAcceptListener(ENotifyPersonalizeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAccepted() {
        // The field is read into a local once, so the null check and the call use the same
        // reference; when it is null, acceptance does nothing.
        ENotifyView listener = owner.eNotifyConfigListener;
        if (null != listener) {
            listener.goToENotifyMainPage();
        }
    }
}
