package com.lorrivia.mobile.edistribuzione.presenter.e_payment;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 * Interface EPaymentOtherFiltersFragmentPresenter
 */
public interface EPaymentOtherFiltersFragmentPresenter extends ActivityModelContract {

    /**
     * The only member beyond the shared contract is the Android context.
     */
    Context getContext();

}
