package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.model.User;

import contract.ActivityModelContract;

import android.content.Context;

public interface NewConnectionFourthPageFragmentPresenter extends ActivityModelContract {
   /**
    * Same lookup shape as NewConnectionThirdPageFragmentPresenter: one user plus the requestId whose document is
    * wanted.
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
