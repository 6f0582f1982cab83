/*
 * Dialog accept callback that loads a saved SPID power decrease draft into the presenter and then
 * shows the first page. It copies each draft field from GetDraftByIdData into a new
 * PowerDecreaseSPIDRequest and sets that request as the presenter's fields. Only after that does
 * it attach the first page, so the fields are set before the page is attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import app.response.GetDraftByIdData;

import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest;
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDPresenter;
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDPresenterImpl;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseSPIDSaveListener implements AcceptedListener {
    @NonNull
    final PowerDecreaseSPIDActivity activity;
    @NonNull
    final GetDraftByIdData data;

    public PowerDecreaseSPIDSaveListener(@NonNull PowerDecreaseSPIDActivity activity, @NonNull GetDraftByIdData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onAccepted() {
        // The cast below requires the presenter to be a PowerDecreaseSPIDPresenterImpl; any other
        // PowerDecreaseSPIDPresenter implementation throws ClassCastException.
        PowerDecreaseSPIDPresenter presenter = activity.getPresenter();
        // Values are gathered in the order the PowerDecreaseSPIDRequest constructor takes them.
        // Its arguments are positional and several share a type, so swapping two String or Boolean
        // arguments would compile but put data in the wrong slot.
        String draftID = this.data.getDraftID();
        String pod = this.data.getPod();
        String address = this.data.getAddress();
        // Boxed Boolean lets a value missing from the draft pass through as null instead of false.
        String powerNeed = this.data.getPowerNeed();
        Boolean liftPeople = this.data.getLiftPeople();
        Boolean connectionContributionLossFlag = this.data.getConnectionContributionLossFlag();
        String technicalReference = this.data.getTechnicalReference();
        // getCellulareTecnico supplies the value passed in the telephone slot.
        String telephone = this.data.getCellulareTecnico();
        // The draft's customer presence flag is carried into the request in the requestTD slot.
        Boolean requestTD = this.data.getCustomerPresence();
        String notes = this.data.getNote();
        String status = this.data.getStatus();

        // The send date is not part of a draft.
        ((PowerDecreaseSPIDPresenterImpl) presenter).setPowerDecreaseSPIDFields(new PowerDecreaseSPIDRequest(
                draftID,
                pod,
                address,
                powerNeed,
                liftPeople,
                connectionContributionLossFlag,
                technicalReference,
                telephone,
                requestTD,
                notes,
                status,
                null,
                this.data.getLastModifiedDate()
        ));
        // Runs after setPowerDecreaseSPIDFields, so the presenter already holds the draft values
        // when the first page is attached.
        activity.attachFirstPage();
    }
}
