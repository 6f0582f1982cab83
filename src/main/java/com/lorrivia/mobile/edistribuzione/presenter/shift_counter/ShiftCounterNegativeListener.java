/*
 * Dialog negative callback that sends the user to the home screen through the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class ShiftCounterNegativeListener implements NegativeListener {

    final ShiftCounterPresenter presenter;

    public ShiftCounterNegativeListener(ShiftCounterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNegative() {
        // getView() must return a non-null view here, or the call throws NullPointerException.
        this.presenter.getView().goToHome();
    }

}
