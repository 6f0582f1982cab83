/*
 * Closes the owning dialog fragment by calling dismiss on it when acceptance is reported; the
 * owner is fixed at construction and the listener keeps no other state.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

import contract.ActivityModelContract;
import app.view2.BaseView;

/**
 * A listener to dismiss current dialog
 */
public final class DismissOnAcceptListener implements AcceptedListener {

    final BaseDialogFragment<ActivityModelContract, BaseView> owner;

    public DismissOnAcceptListener(BaseDialogFragment<ActivityModelContract, BaseView> owner) {
        this.owner = owner;
    }

    @Override
    public void onAccepted() {
        owner.dismiss();
    }
}
