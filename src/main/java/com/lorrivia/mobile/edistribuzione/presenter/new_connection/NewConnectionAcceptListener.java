/*
 * Accept callback that makes the NewConnectionPresenterImpl load the drafts again.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class NewConnectionAcceptListener implements AcceptedListener {
   final NewConnectionPresenterImpl presenter;

   public NewConnectionAcceptListener(NewConnectionPresenterImpl presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onAccepted() {
      // Goes through the presenter passed at construction, so that presenter must be non-null or
      // this throws.
      this.presenter.getDrafts();
   }
}
