/*
 * Extends ActivityModelContract with a start-ready callback, a back callback and a selection
 * callback that receives the whole app.model.Pod object rather than a string key.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod;

import contract.ActivityModelContract;
import app.model.Pod;

import android.content.Context;

public interface PodSelectionView extends ActivityModelContract{

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    @Override
    Context getContext();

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

    void onViewStartReady();

    void onPODSelected(Pod pod);

    void goBackSelected();

}
