/*
 * Declares the communications and documents list presenter. It builds buttons into a FlexboxLayout
 * and uses that list to enable or disable the communications button. It resolves an alias from a
 * title, and from an alias the category, the service items and the title and description texts. It
 * then handles the service item the user selects.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service;

import contract.ActivityModelContract;

import android.widget.Button;
import android.widget.TextView;

import com.lorrivia.mobile.edistribuzione.model.ServiceMenuCategory;
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

public interface ServicesCommunicationsAndDocumentsListPresenter extends ActivityModelContract {
    ArrayList<Button> createButtonsFromJson(FlexboxLayout flexboxLayout);

    void disableOrEnableCommunicationsAndDocumentsButton(Button communicationsButton, ArrayList<Button> buttons);

    void editTitleAndDescription(String alias, TextView titleView, TextView descriptionView);

    String getAliasByTitle(String title);

    ServiceMenuCategory getCategoryByAlias(String alias);

    ArrayList<ServicesListItemView> getServicesByAlias(String alias);

    void onServiceSelected(ServicesListItemView servicesListItemView);
}
