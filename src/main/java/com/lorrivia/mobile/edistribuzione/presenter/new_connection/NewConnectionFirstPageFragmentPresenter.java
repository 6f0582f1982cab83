/*
 * Contract for the first page of the new connection form. It enables or disables the continue
 * button and the save view from field values. It also loads lookup lists for a user: provinces
 * first, then entries keyed by a province, then entries keyed by a municipality. Each lookup has a
 * plain form and a Uservice form with the same arguments, and every lifecycle method is inherited
 * from ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.model.User;

import contract.ActivityModelContract;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public interface NewConnectionFirstPageFragmentPresenter extends ActivityModelContract {
   /**
    * Takes thirteen strings and two flags, then the Button to update; since most arguments share
    * one type, callers must keep this exact order.
    */
   void disableOrEnableButton(String value1, String value2, String value3, String value4, boolean option1, String value5, String value6, String value7, String value8, String value9, boolean option2, String value10, String value11, String value12, String value13, Button button);

   /**
    * Four field strings decide what saveView shows.
    */
   void disableOrEnableSave(String value1, String value2, String value3, String value4, TextView saveView);

   void getCAPs(User user, String municipality);

   /**
    * Lookups narrow step by step: getProvinces needs only the user, getCommon a province, and
    * getCAPs a municipality.
    */
   void getCommon(User user, String province);

   @Override
   Context getContext();

   void getProvinces(User user);

   /**
    * Same arguments as getCAPs; getUserviceCommon and getUserviceProvinces pair with their plain
    * forms the same way.
    */
   void getUserviceCAPs(User user, String municipality);

   void getUserviceCommon(User user, String province);

   void getUserviceProvinces(User user);

   void getUserviceToponym(User user);

   @Override
   void init();

   @Override
   boolean is404HttpException(Throwable throwable);

   @Override
   void resume();

   @Override
   boolean controlTokenFlow(Throwable throwable);

   @Override
   void pause();

   @Override
   void stop();

   @Override
   void destroy();
}
