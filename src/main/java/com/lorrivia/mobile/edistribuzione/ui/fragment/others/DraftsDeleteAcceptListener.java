/*
 * Deletes a draft after the user confirms, by passing the draft's ID and date to whichever request
 * activity hosts the DraftsFragment. The fragment and the draft are captured at construction.
 * onAccepted finds the host's concrete type through a chain of instanceof checks and calls that
 * class's own onDeleteDraftClick, with each branch casting to its own activity class. If the host
 * matches none of the fifteen listed activities, nothing happens.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

import androidx.fragment.app.FragmentActivity;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;
import com.lorrivia.mobile.edistribuzione.ui.activity.CollectiveConnectionActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.NetworkPowerOutageActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.NewConnectionActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.RequestTracedImplantsActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftImplantsActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.SubdivisionActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterActivity;
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionActivity;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * Once the user accepts, asks the hosting request activity to delete the
 * draft; a missing date is passed as an empty string.
 */
public final class DraftsDeleteAcceptListener implements AcceptedListener {
    /**
     * Fragment whose host activity receives the delete call; it must still be attached when
     * onAccepted runs, because requireActivity throws IllegalStateException otherwise.
     */
    final DraftsFragment fragment;
    /**
     * Draft to delete, held by reference; its ID and date are read only when the user accepts, not
     * when the listener is built.
     */
    final DraftItemView draftItem;

    /**
     * Neither argument is checked for null; a null draftItem would fail only at the getter call
     * inside the matching branch.
     */
    public DraftsDeleteAcceptListener(DraftsFragment fragment,
                                      DraftItemView draftItem) {
        this.fragment = fragment;
        this.draftItem = draftItem;
    }

    /**
     * Example: hosted by PowerIncreaseActivity, with a draft whose date is null, the call becomes
     * onDeleteDraftClick(draftID, ""). Hosted by an activity of any type not listed, the chain
     * falls through with no call and no error.
     */
    @Override
    public void onAccepted() {
        // The host is fetched once for the type tests; each branch calls requireActivity again for
        // its cast.
        FragmentActivity act = fragment.requireActivity();
        // Tests run top to bottom and stop at the first match, so at most one onDeleteDraftClick
        // is called; if one of these activity classes extended another listed later, the earlier
        // test would win.
        if (act instanceof OtherRequestsActivity) {
            ((OtherRequestsActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof DemolitionGripActivity) {
            ((DemolitionGripActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof DemolitionGripSPIDActivity) {
            ((DemolitionGripSPIDActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof RequestTracedImplantsActivity) {
            ((RequestTracedImplantsActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof ShiftImplantsActivity) {
            ((ShiftImplantsActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof NewConnectionActivity) {
            ((NewConnectionActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof VerifyCounterActivity) {
            ((VerifyCounterActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof VerifyTensionActivity) {
            ((VerifyTensionActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof PowerIncreaseActivity) {
            ((PowerIncreaseActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof PowerDecreaseActivity) {
            ((PowerDecreaseActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof PowerDecreaseSPIDActivity) {
            ((PowerDecreaseSPIDActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof ShiftCounterActivity) {
            ((ShiftCounterActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof SubdivisionActivity) {
            ((SubdivisionActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof CollectiveConnectionActivity) {
            ((CollectiveConnectionActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        } else if (act instanceof NetworkPowerOutageActivity) {
            ((NetworkPowerOutageActivity) fragment.requireActivity()).onDeleteDraftClick(
                draftItem.getDraftID(),
                draftItem.getDate() != null ? draftItem.getDate() : "");
        }
    }
}
