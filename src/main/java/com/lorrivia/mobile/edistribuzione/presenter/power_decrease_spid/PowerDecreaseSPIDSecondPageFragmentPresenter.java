package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid;

import contract.ActivityModelContract;
import app.model.User;

/**
 * Interface for the view relative to the request for power decrease creation
 */
public interface PowerDecreaseSPIDSecondPageFragmentPresenter extends ActivityModelContract {

    /**
     * The full name is passed separately from the User rather than read from it.
     */
    void checkSPIDFlag(User user, String fullName);
}
