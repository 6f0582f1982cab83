/*
 * On accept, asks the fragment's servicesListeners to go back. The field is read at the moment of
 * acceptance, and if it is null then, nothing happens.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.services;

import com.lorrivia.mobile.edistribuzione.ui.activity.CommunicationsView;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ServicesBackAcceptListener implements AcceptedListener {

    final ServicesFragment fragment;

    public ServicesBackAcceptListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccepted() {
        CommunicationsView listeners = fragment.servicesListeners;
        if(listeners != null){
            listeners.goBack();
        }
    }

}
