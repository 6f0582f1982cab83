/*
 * Extends ActivityModelContract with five operations that each take a string as their first
 * argument; requestDrawableIndexChangePOD adds an int and save a second string.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod;

import contract.ActivityModelContract;

import android.content.Context;

public interface PODModifyPresenter extends ActivityModelContract{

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

    void onViewStartReady(String str);

    void requestFavoriteChangePOD(String str);

    /**
     * The int index is passed as a plain primitive, so this interface sets no range on it.
     */
    void requestDrawableIndexChangePOD(String str, int i);

    void save(String str, String str2);

    void exit(String str);

}
