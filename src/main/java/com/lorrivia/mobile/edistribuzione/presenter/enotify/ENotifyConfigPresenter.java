package com.lorrivia.mobile.edistribuzione.presenter.enotify;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 */

public interface ENotifyConfigPresenter extends ActivityModelContract {

    /**
     * Hook the view calls once it is ready to be filled.
     */
    void onViewStartReady();

    Context getContext();

}
