/*
 * Dialog "negative" callback that leaves the subdivision flow by sending the presenter's view back
 * to the home screen.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class SubdivisionNegativeCallbackListener implements NegativeListener {

   final SubdivisionPresenter presenter;

   public SubdivisionNegativeCallbackListener(SubdivisionPresenter aPresenter){
      presenter = aPresenter;
   }

   @Override
   public void onNegative() {
      // Reaches the navigation through presenter.getView(), so the presenter must still hold a
      // view when the dialog is dismissed.
      presenter.getView().goToHome();
   }
}
