/*
 * Negative callback that leaves the new connection flow by sending the presenter's view to home.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class NewConnectionNegativeListener implements NegativeListener {
   final NewConnectionPresenterImpl presenter;

   public NewConnectionNegativeListener(NewConnectionPresenterImpl presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onNegative() {
      // Unlike the accept listener, it reloads no drafts; getView must return a non-null view
      // here.
      this.presenter.getView().goToHome();
   }
}
