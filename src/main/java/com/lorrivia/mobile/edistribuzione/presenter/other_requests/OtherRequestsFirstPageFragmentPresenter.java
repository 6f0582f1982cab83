/*
 * Contract for the first page of the other-requests form. Field values decide the state of the
 * save view and of the continue button.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests;

import contract.ActivityModelContract;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public interface OtherRequestsFirstPageFragmentPresenter extends ActivityModelContract {
   /**
    * The address and description strings set the state of districtTextView.
    */
   void disableOrEnableSave(String address, String description, TextView districtTextView);

   /**
    * Phone, email and the delivery flag together decide the state of disableButton.
    */
   void disableOrEnableButton(String phone, String email, boolean isDelivery, Button disableButton);

   @Override
   Context getContext();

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
