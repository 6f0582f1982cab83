/*
 * Declares the first page's presenter, which loads provinces for a user, then CAPs and cities for
 * a chosen province, enables or disables a button from the entered field values, and converts date
 * strings.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants;

import app.model.User;

import contract.ActivityModelContract;

import android.widget.Button;

public interface RequestTracedImplantsFirstPageFragmentPresenter extends ActivityModelContract {
    void getUserviceProvinces(User user);

    void getUserviceCAPs(User user, String province);

    void getUserviceCommon(User user, String province);

    void disableOrEnableButton(String tiRes, String capRes, String provRes, String cityRes, String dt, String fileRes, String whyRes, Button userviceAmountButton);

    String createISO8601Date(String simpleDateString);

    String getParsedWorkDate(String simpleDateString);
}
