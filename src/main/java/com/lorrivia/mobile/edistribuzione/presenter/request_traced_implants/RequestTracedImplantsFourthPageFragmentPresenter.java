/*
 * Declares the fourth page's presenter, adding nothing to ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants;

import contract.ActivityModelContract;

public interface RequestTracedImplantsFourthPageFragmentPresenter extends ActivityModelContract {
}
