/*
 * Declares the service screen's presenter, adding nothing to ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service;

import contract.ActivityModelContract;

public interface ServicePresenter extends ActivityModelContract {
}
