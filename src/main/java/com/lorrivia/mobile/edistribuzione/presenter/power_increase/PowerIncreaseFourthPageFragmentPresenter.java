package com.lorrivia.mobile.edistribuzione.presenter.power_increase;

import contract.ActivityModelContract;
import app.model.User;

/**
 * Interface for the view relative to the power increase request PDF url
 */
public interface PowerIncreaseFourthPageFragmentPresenter extends ActivityModelContract {
    /**
     * Same signature as getPDFUrl in PowerIncreaseThirdPageFragmentPresenter, so one class can implement both.
     */
    void getPDFUrl(User user, String fullName);
}
