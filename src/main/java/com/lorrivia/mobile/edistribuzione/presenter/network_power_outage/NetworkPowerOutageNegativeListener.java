/*
 * When onNegative fires, this listener calls goToHome on the view of the presenter given to its
 * constructor, so a negative answer navigates to the home view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class NetworkPowerOutageNegativeListener implements NegativeListener {
   final NetworkPowerOutagePresenterImpl presenter;

   public NetworkPowerOutageNegativeListener(NetworkPowerOutagePresenterImpl presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onNegative() {
      this.presenter.getView().goToHome();
   }
}
