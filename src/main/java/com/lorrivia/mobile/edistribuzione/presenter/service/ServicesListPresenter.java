/*
 * Declares the services list presenter, which starts once the view is ready and handles the
 * selected service item.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service;

import contract.ActivityModelContract;

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView;

public interface ServicesListPresenter extends ActivityModelContract {
    void onServiceSelected(ServicesListItemView servicesListItemView);

    void onViewStartReady();
}
