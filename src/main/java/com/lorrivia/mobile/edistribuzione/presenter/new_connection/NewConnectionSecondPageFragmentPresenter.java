/*
 * Contract for the second page of the new connection form. Beyond the inherited lifecycle methods,
 * it adds a single button toggle driven by two field values.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import contract.ActivityModelContract;

import android.content.Context;
import android.widget.Button;

public interface NewConnectionSecondPageFragmentPresenter extends ActivityModelContract {
   /**
    * Both strings are read together to decide the state of the given Button.
    */
   void disableOrEnableButton(String value1, String value2, Button button);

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
