package com.lorrivia.mobile.edistribuzione.presenter.enotify;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 */

public interface ENotifySavePresenter extends ActivityModelContract {

    void onViewStartReady();

    Context getContext();

    /**
     * The email address is taken as a plain string.
     */
    void save(String email);

}
