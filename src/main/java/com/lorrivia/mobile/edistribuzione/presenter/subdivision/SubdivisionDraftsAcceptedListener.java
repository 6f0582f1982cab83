/*
 * Dialog "accepted" callback that sends the user's confirmation back to the owning
 * SubdivisionPresenter by reloading the draft list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class SubdivisionDraftsAcceptedListener implements AcceptedListener {

   final SubdivisionPresenter presenter;

   public SubdivisionDraftsAcceptedListener(SubdivisionPresenter aPresenter){
      presenter = aPresenter;
   }

   @Override
   public void onAccepted() {
      // Re-queries the drafts so the view reflects whatever the accepted dialog action changed.
      presenter.getDrafts();
   }
}
