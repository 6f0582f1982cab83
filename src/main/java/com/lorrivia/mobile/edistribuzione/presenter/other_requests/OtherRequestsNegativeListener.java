/*
 * Negative callback that leaves the other-requests flow by sending the presenter's view to home.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class OtherRequestsNegativeListener implements NegativeListener {
   final OtherRequestsPresenter presenter;

   public OtherRequestsNegativeListener(OtherRequestsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onNegative() {
      // It reloads no drafts; getView must return a non-null view here.
      this.presenter.getView().goToHome();
   }
}
