package com.lorrivia.mobile.edistribuzione.presenter.power_increase;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * Listener that reloads the presenter's drafts once accepted.
 */
public final class AcceptDraftsListener implements AcceptedListener {
    final PowerIncreasePresenterImpl presenter;

    /**
     * @param presenter presenter whose drafts are reloaded
     */
    public AcceptDraftsListener(PowerIncreasePresenterImpl presenter) {
        // Final, so accepting always reloads drafts on the presenter given at construction.
        this.presenter = presenter;
    }

    /**
     * Reloads the drafts.
     */
    @Override
    public void onAccepted() {
        // A null presenter is not rejected by the constructor and fails here.
        presenter.getDrafts();
    }
}
