/*
 * Declares nothing itself; every member comes from ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator;

import contract.ActivityModelContract;

public interface QuoteSimulatorDraftsFragmentPresenter extends ActivityModelContract {
}
