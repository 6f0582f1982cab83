/*
 * Although named as a view, it extends ActivityModelContract like the presenters and adds a
 * start-ready callback plus a selection callback that receives the chosen item as a string.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod;

import contract.ActivityModelContract;

import android.content.Context;

public interface PodItemView extends ActivityModelContract{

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

    void onItemSelected(String str);

}
