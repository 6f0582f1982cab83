/*
 * On acceptance, forwards to the fragment's CollectiveConnectionView listener so that it opens the
 * services menu.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection;

import com.lorrivia.mobile.edistribuzione.ui.activity.CollectiveConnectionView;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * On acceptance, asks the {@link CollectiveConnectionView} listener to go to the services menu
 */
public final class FirstPageAcceptListener implements AcceptedListener {

    final CollectiveConnectionFirstPageFragment owner;

    public FirstPageAcceptListener(CollectiveConnectionFirstPageFragment owner){
        this.owner = owner;
    }

    @Override
    public void onAccepted(){
        // The listener is read when the call happens, not cached, so if the fragment has none at
        // that moment the acceptance is silently dropped.
        CollectiveConnectionView listener = owner.collectiveConnectionListener;
        if(listener != null)
            listener.goToServicesMenu();
    }
}
