package com.lorrivia.mobile.edistribuzione.presenter.epin;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 */

public interface EPinUserPresenter extends ActivityModelContract {

    /**
     * Loads the current user and takes no input.
     */
    void executeGetCurrentUser();

    Context getContext();

}
