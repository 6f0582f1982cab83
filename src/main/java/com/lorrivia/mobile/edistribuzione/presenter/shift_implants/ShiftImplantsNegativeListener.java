/*
 * Dialog negative callback that sends the user to the home screen through the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class ShiftImplantsNegativeListener implements NegativeListener {

    final ShiftImplantsPresenter presenter;

    public ShiftImplantsNegativeListener(ShiftImplantsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNegative() {
        // getView() must return a non-null view, or this call throws NullPointerException.
        this.presenter.getView().goToHome();
    }

}
