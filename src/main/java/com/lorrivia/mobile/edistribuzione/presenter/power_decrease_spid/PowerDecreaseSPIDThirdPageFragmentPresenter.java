package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid;

import contract.ActivityModelContract;
import app.model.User;

/**
 * Interface for the view relative to the request for power decrease creation
 */
public interface PowerDecreaseSPIDThirdPageFragmentPresenter extends ActivityModelContract {

    /**
     * Despite the get prefix this returns void, so any URL can only reach callers through the
     * view.
     */
    void getPDFUrl(User user, String fullName);
}
