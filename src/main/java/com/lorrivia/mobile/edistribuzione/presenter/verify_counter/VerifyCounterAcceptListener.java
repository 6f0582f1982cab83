/*
 * Adapts AcceptedListener to VerifyCounterPresenter, so accepting simply delegates to getDrafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * Listener che ricarica le bozze alla conferma dell'utente.
 */

public final class VerifyCounterAcceptListener implements AcceptedListener{

    /**
     * Final and set once in the constructor; a null presenter fails only when onAccepted runs.
     */
    final VerifyCounterPresenter presenter;

    public VerifyCounterAcceptListener(VerifyCounterPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onAccepted() {
        presenter.getDrafts();
    }
}
