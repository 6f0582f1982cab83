/*
 * Negative-answer callback that sends the DemolitionGripSPIDPresenter's view home by calling
 * getView().goToHome().
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class DemolitionGripSpidNegativeListener implements NegativeListener {
    /**
     * Presenter supplying the view, assigned once in the constructor.
     */
    final DemolitionGripSPIDPresenter this$0;

    public DemolitionGripSpidNegativeListener(DemolitionGripSPIDPresenter presenter){
        this.this$0 = presenter;
    }

    @Override
    public void onNegative() {
        this.this$0.getView().goToHome();
    }
}
