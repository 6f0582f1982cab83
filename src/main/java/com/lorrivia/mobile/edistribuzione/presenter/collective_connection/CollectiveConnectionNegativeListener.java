/*
 * Negative-answer callback that sends the collective-connection presenter's view to the home
 * screen through getView().goToHome().
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class CollectiveConnectionNegativeListener implements NegativeListener {
    /**
     * Presenter whose view is used, fixed at construction.
     */
    final CollectiveConnectionPresenterImpl this$0;

    public CollectiveConnectionNegativeListener(CollectiveConnectionPresenterImpl presenter){
        this.this$0 = presenter;
    }

    @Override
    public void onNegative() {
        this.this$0.getView().goToHome();
    }
}
