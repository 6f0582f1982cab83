/*
 * Accept callback that makes the OtherRequestsPresenter load the drafts again.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class OtherRequestsAcceptListener implements AcceptedListener {
   final OtherRequestsPresenter presenter;

   public OtherRequestsAcceptListener(OtherRequestsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onAccepted() {
      // Goes through the presenter given at construction, which must be non-null or this throws.
      this.presenter.getDrafts();
   }
}
