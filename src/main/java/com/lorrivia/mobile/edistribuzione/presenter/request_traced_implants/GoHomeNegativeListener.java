/*
 * Negative-button callback that gets the view from the presenter it was built with and sends that
 * view to the home screen.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class GoHomeNegativeListener implements NegativeListener {
    final RequestTracedImplantsPresenterImpl presenter;

    public GoHomeNegativeListener(RequestTracedImplantsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNegative() {
        presenter.getView().goToHome();
    }
}
