/*
 * Extends ActivityModelContract with a start-ready callback and a selection callback for province
 * responses; ProvinciaComparator in this package orders that same response type by getProvincia.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod;

import contract.ActivityModelContract;
import app.response.GetSiglaProvinciaSigleResponse;

import android.content.Context;

public interface PodProvinciaSelectionView extends ActivityModelContract{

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

    /**
     * Selection passes the whole GetSiglaProvinciaSigleResponse, not a string.
     */
    void onItemSelected(GetSiglaProvinciaSigleResponse provincia);

}
