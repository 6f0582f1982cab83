/*
 * TimerFinishListener that, when the timer finishes, opens the service stored in AppSession and
 * then clears that stored value.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home;

import com.lorrivia.mobile.edistribuzione.AppSession;
import com.lorrivia.mobile.edistribuzione.ui.util.TimerFinishListener;

public final class HomeFinishListener implements TimerFinishListener {

    final HomePresenter2 this$0;

    @Override
    public void onFinish() {
        this.this$0.getView().openService(AppSession.getServiceToRemindAfterSPID());
        // Resets the value to an empty string only after the read above; swapping the two lines
        // would pass the cleared value to openService.
        AppSession.setServiceToRemindAfterSPID("");
    }

    public HomeFinishListener(HomePresenter2 presenter) {
        super();
        this.this$0 = presenter;
    }
}
