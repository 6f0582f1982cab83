/*
 * Dialog accept callback that answers the user's acceptance by asking a ShiftCounterPresenter to
 * reload its drafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ShiftCounterAcceptListener implements AcceptedListener {

    /**
     * Set once in the constructor; a null presenter makes onAccepted throw NullPointerException.
     */
    final ShiftCounterPresenter presenter;

    public ShiftCounterAcceptListener(ShiftCounterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccepted() {
        this.presenter.getDrafts();
    }

}
