/*
 * Contract for the second page of the other-requests form. It adds nothing to
 * ActivityModelContract and only re-declares the inherited lifecycle methods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests;

import contract.ActivityModelContract;

import android.content.Context;

public interface OtherRequestsSecondPageFragmentPresenter extends ActivityModelContract {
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
