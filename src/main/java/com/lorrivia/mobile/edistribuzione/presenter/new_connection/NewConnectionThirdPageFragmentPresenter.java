/*
 * Contract for the third page of the new connection form. Beyond the inherited lifecycle methods,
 * it adds one lookup of a PDF URL.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.model.User;

import contract.ActivityModelContract;

import android.content.Context;

public interface NewConnectionThirdPageFragmentPresenter extends ActivityModelContract {
   /**
    * Needs the user and the requestId of the request whose PDF is wanted.
    */
   void getPDFUrl(User user, String requestId);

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
