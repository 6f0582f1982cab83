/*
 * Contract for the open meter plan description screen. It adds no method of its own: each one
 * re-declares an ActivityModelContract method with @Override.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan;

import contract.ActivityModelContract;

import android.content.Context;

public interface OpenMeterPlanDescriptionPresenter extends ActivityModelContract {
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
