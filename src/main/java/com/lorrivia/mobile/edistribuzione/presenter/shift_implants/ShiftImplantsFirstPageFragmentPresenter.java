/*
 * Presenter contract for the first shift-implants page. It declares two parallel families of
 * address lookups: getProvinces, getCommon and getCAPs, and their getUservice counterparts. Each
 * lookup takes a User and is narrowed by a provincia or a comune where one applies. Two form
 * checks then toggle a Button or a TextView from the entered values.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import contract.ActivityModelContract;

import app.model.User;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public interface ShiftImplantsFirstPageFragmentPresenter extends ActivityModelContract {
    @Override
    Context getContext();
    @Override
    boolean controlTokenFlow(Throwable throwable);
    @Override
    void destroy();
    @Override
    void init();
    @Override
    boolean is404HttpException(Throwable throwable);
    @Override
    void pause();
    @Override
    void resume();
    @Override
    void stop();
    void getUserviceToponym(User user);
    void getCAPs(User user, String comune);
    void getProvinces(User user);
    void getCommon(User user, String provincia);
    /**
     * These getUservice lookups mirror the three above, one for one, with the same parameters.
     */
    void getUserviceProvinces(User user);
    void getUserviceCommon(User user, String provincia);
    void getUserviceCAPs(User user, String comune);
    /**
     * mod_delivery_flag is a primitive boolean and cannot be null, while every other value is a
     * String that an implementation must treat as possibly null or empty.
     */
    void disableOrEnableButton(String first_name, String last_name, String email, String phone_number, String date_of_birth, String place_of_birth, String fiscal_code, boolean mod_delivery_flag, String province, String common, String cap, String address, Button btn);
    /**
     * The save check looks only at province, common, email and address, a subset of the fields
     * that disableOrEnableButton receives.
     */
    void disableOrEnableSave(String province, String common, String email, String address, TextView saveButton);
}
