/*
 * Adapts NegativeListener to VerifyCounterPresenter, so declining sends the presenter's view home.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

/**
 * Listener che riporta alla home alla risposta negativa dell'utente.
 */

public final class VerifyCounterNegativeListener implements NegativeListener {

    final VerifyCounterPresenter presenter;

    public VerifyCounterNegativeListener(VerifyCounterPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNegative() {
        // Resolves the view through getView at call time, so it must be non-null when the callback
        // fires.
        presenter.getView().goToHome();
    }
}
