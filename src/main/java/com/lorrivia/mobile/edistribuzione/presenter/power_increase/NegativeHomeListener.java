package com.lorrivia.mobile.edistribuzione.presenter.power_increase;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

/**
 * Listener on the negative choice: the view method goToHome will be called.
 */

public final class NegativeHomeListener implements NegativeListener {
    final PowerIncreasePresenterImpl presenter;

    /**
     *
     * @param presenter final PowerIncreasePresenterImpl containing the Negative Listener
     */
    public NegativeHomeListener(PowerIncreasePresenterImpl presenter) {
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
