/*
 * When onAccepted fires, this listener calls getDrafts on the presenter passed to its constructor.
 * It keeps that reference for the listener's whole life.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class NetworkPowerOutageAcceptListener implements AcceptedListener {
   final NetworkPowerOutagePresenterImpl presenter;

   public NetworkPowerOutageAcceptListener(NetworkPowerOutagePresenterImpl presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onAccepted() {
      this.presenter.getDrafts();
   }
}
