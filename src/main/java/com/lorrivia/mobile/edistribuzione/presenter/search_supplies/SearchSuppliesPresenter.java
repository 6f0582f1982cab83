/*
 * Declares the presenter contract for a supply search screen: looking up a supply by POD and
 * email, exposing the current user, email and filter, and filling in filter fields from a given
 * filter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.search_supplies;

import app.model.Pod;
import app.model.User;

import contract.ActivityModelContract;

import com.lorrivia.mobile.edistribuzione.model.SuppliesFilter;

public interface SearchSuppliesPresenter extends ActivityModelContract {
    /**
     * The email is a separate argument; getEmailFromFullUser is one source for it.
     */
    void executeGetSupplyByPOD(Pod pod, String email);

    String getEmailFromFullUser();

    SuppliesFilter getSuppliesFilter();

    User getUser();

    void onViewStartReady();

    void onNewSuppliesFilter();

    void setInfoSuppliesFilterFields(SuppliesFilter filter);
}
