/*
 * Declares the supplies search steps for a user: fetch provinces, then CAPs for a province, then
 * cities for a CAP value. It can also clear a SuppliesFilter and run the search with a
 * GetSuppliesRequest.
 */
package com.lorrivia.mobile.edistribuzione.presenter.search_supplies;

import app.model.GetSuppliesRequest;
import app.model.User;

import contract.ActivityModelContract;

import com.lorrivia.mobile.edistribuzione.model.SuppliesFilter;

public interface SuppliesSearchView extends ActivityModelContract {
    void getSuppliesProvinces(User user);

    void getSuppliesCAPs(User user, String province);

    void getSuppliesCities(User user, String CAPs);

    void eraseSuppliesObject(SuppliesFilter listener);

    void getSuppliesUseCase(User user, GetSuppliesRequest getSuppliesRequest);
}
