/*
 * Declares the second page's presenter, whose one method enables or disables the given Button from
 * three strings and two flags.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants;

import contract.ActivityModelContract;

import android.widget.Button;

public interface RequestTracedImplantsSecondPageFragmentPresenter extends ActivityModelContract {
    void disableOrEnableButton(String request, String titles, String desc, boolean boolPdf, boolean boolDr, Button dr);
}
