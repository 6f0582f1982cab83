package com.lorrivia.mobile.edistribuzione.presenter.e_payment;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 */

public interface EPaymentInsertCodeFragmentPresenter extends ActivityModelContract {

    Context getContext();

    /**
     * The total arrives as a string, and the button state is set from it.
     */
    void disableOrEnableButton(String localTotalPrice, Button ePaymentButtonPay);

}
