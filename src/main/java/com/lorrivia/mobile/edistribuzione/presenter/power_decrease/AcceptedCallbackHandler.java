/*
 * Adapts an AcceptedListener to PowerDecreasePresenterImpl: when acceptance fires, it asks the
 * held presenter to fetch the drafts again through getDrafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class AcceptedCallbackHandler implements AcceptedListener {
    final PowerDecreasePresenterImpl presenter;

    public AcceptedCallbackHandler(PowerDecreasePresenterImpl powerDecreasePresenter) {
        this.presenter = powerDecreasePresenter;
    }

    @Override
    public void onAccepted() {
        this.presenter.getDrafts();
    }
}
