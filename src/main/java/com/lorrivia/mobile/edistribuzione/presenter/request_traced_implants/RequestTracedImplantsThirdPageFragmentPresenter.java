/*
 * Declares the third page's presenter, which requests a PDF URL for a user and a type.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants;

import app.model.User;

import contract.ActivityModelContract;

public interface RequestTracedImplantsThirdPageFragmentPresenter extends ActivityModelContract {
    void getPDFUrl(User user, String type);
}
