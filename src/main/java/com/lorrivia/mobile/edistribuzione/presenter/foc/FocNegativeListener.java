/*
 * NegativeListener that calls goBack on the FOC presenter's view when the negative choice is made;
 * the presenter is its only state.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class FocNegativeListener implements NegativeListener {

    final FOCPresenterImpl this$0;

    @Override
    public void onNegative() {
        this.this$0.getView().goBack();
    }

    public FocNegativeListener(FOCPresenterImpl presenter) {
        super();
        this.this$0 = presenter;
    }
}
