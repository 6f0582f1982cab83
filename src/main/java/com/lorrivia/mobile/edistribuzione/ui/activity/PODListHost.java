/*
 * Requests a POD-list screen sends its host: open the list or its filters, report a modified POD,
 * and set titles.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

public interface PODListHost {
    void requestOpenPodList();

    void requestOpenFilter();

    void requestOpenFilterCity();

    void requestOpenFilterProvince();

    void onPODModified(app.model.Pod mPodModified);

    void setTopTitle(String title);

    void requestModifyPOD(String title);
}
