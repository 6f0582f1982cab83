package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

/**
 * Listener on the negative choice: the view method goToHome will be called.
 */

public final class NegativeHomeListener implements NegativeListener {
    final PowerDecreaseSPIDPresenterImpl presenter;

    /**
     *
     * @param presenter final PowerDecreaseSPIDPresenterImpl containing the Negative Listener
     */
    public NegativeHomeListener(PowerDecreaseSPIDPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * On the negative choice, the view goes back to home.
     */
    @Override
    public void onNegative() {
        // Reads the presenter's view field directly, so it must be set before the negative choice
        // fires, or this throws.
        presenter.getView().goToHome();
    }
}
