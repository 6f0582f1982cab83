/*
 * Resumes a fetched SPID demolition grip draft on confirm. It copies each draft field from the
 * GetDraftByIdData given at construction into a new DemolitionGripSPIDRequest. It hands that
 * request to the presenter and then attaches the first page of the flow.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import app.response.GetDraftByIdData;

import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest;
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripSPIDPresenter;
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.IDemolitionGripSPIDPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DemolitionGripSpidSaveListener implements AcceptedListener {
    final DemolitionGripSPIDActivity activity;
    /**
     * Read only when the user accepts, not at construction, so a null here surfaces as a
     * NullPointerException at the first getter.
     */
    final GetDraftByIdData data;

    public DemolitionGripSpidSaveListener(DemolitionGripSPIDActivity demolitionGripSPIDActivity, GetDraftByIdData getDraftByIdData) {
        this.activity = demolitionGripSPIDActivity;
        this.data = getDraftByIdData;
    }

    /**
     * The presenter's fields are set before attachFirstPage is called, so the page is attached
     * only after the presenter holds the draft; the cast throws ClassCastException for any other
     * presenter type.
     */
    @Override
    public void onAccepted() {
        IDemolitionGripSPIDPresenter presenter = this.activity.getPresenter();
        String draftID = this.data.getDraftID();
        String pod = this.data.getPod();
        String address = this.data.getAddress();
        String dueToDemolition = this.data.getDueToDemolition();
        String phone = this.data.getPhone();
        String note = this.data.getNote();
        String status = this.data.getStatus();
        // Both flags stay boxed Booleans and pass through unchanged, so a null in the draft
        // reaches the request as null.
        Boolean acceptanceFlag = this.data.getAcceptanceFlag();
        Boolean connectionContributionLossFlag = this.data.getConnectionContributionLossFlag();
        String lastModifiedDate = this.data.getLastModifiedDate();
        // The send date is not part of a draft.
        DemolitionGripSPIDRequest demolitionGripSPIDRequest = new DemolitionGripSPIDRequest(draftID, pod, address, dueToDemolition, phone, note, status, acceptanceFlag, connectionContributionLossFlag, null, lastModifiedDate);
        ((DemolitionGripSPIDPresenter) presenter).setDemolitionGripSPIDFields(demolitionGripSPIDRequest);
        this.activity.attachFirstPage();
    }
}
