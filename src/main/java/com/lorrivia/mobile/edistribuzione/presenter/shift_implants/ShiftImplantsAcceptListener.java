/*
 * Dialog accept callback that answers the user's acceptance by asking a ShiftImplantsPresenter to
 * reload its drafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ShiftImplantsAcceptListener implements AcceptedListener {

    /**
     * Set once in the constructor; a null presenter makes onAccepted throw NullPointerException.
     */
    final ShiftImplantsPresenter presenter;

    public ShiftImplantsAcceptListener(ShiftImplantsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccepted() {
        this.presenter.getDrafts();
    }

}
