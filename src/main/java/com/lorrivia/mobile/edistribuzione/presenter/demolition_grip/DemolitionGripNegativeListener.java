/*
 * Negative-answer callback that sends the DemolitionGripPresenter's view home by calling
 * getView().goToHome().
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class DemolitionGripNegativeListener implements NegativeListener {

    /**
     * Presenter supplying the view, assigned once in the constructor.
     */
    final DemolitionGripPresenter this$0;

    public DemolitionGripNegativeListener(DemolitionGripPresenter presenter){
        this.this$0 = presenter;
    }

    @Override
    public void onNegative() {
        this.this$0.getView().goToHome();
    }

}
