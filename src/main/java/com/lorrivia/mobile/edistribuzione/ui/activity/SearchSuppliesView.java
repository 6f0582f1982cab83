/*
 * Actions the supplies-search logic calls on its screen: home navigation, enabling back, selecting
 * a POD along with the chosen filter value, storing and reading the filter, and an error popup.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.model.SearchSuppliesPodListItemView;
import com.lorrivia.mobile.edistribuzione.model.SuppliesFilter;

public interface SearchSuppliesView {
    void goToHome();
    void setBackPressEnabled(boolean enabled);
    void onPodSelected(SearchSuppliesPodListItemView singlePodItem, String filterSelectedValue);

    void saveSuppliesFilterObject(SuppliesFilter suppliesFilter);

    SuppliesFilter getSuppliesFilterObject();

    void showPopupErrorRefineSearch();
    app.model.User getUser_2();
}
