package com.lorrivia.mobile.edistribuzione.presenter.power_increase;

import contract.ActivityModelContract;
import app.model.User;

/**
 * Interface for the view relative to the power increase request PDF url
 */
public interface PowerIncreaseThirdPageFragmentPresenter extends ActivityModelContract {

    /**
     * Returns void, so any URL can only come back through the view.
     */
    void getPDFUrl(User user, String fullName);
}
