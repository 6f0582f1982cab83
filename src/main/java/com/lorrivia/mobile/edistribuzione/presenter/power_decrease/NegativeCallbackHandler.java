/*
 * Adapts a NegativeListener to PowerDecreasePresenterImpl: a negative answer sends the presenter's
 * view to the home screen through getView().goToHome().
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class NegativeCallbackHandler implements NegativeListener {
    final PowerDecreasePresenterImpl presenter;

    public NegativeCallbackHandler(PowerDecreasePresenterImpl powerDecreasePresenter) {
        this.presenter = powerDecreasePresenter;
    }

    @Override
    public void onNegative() {
        this.presenter.getView().goToHome();
    }
}
