/*
 * Runs when a delete-draft confirmation is accepted, and passes the draft's ID and date to the
 * quote simulator listener held by the drafts fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator;

import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView;
import com.lorrivia.mobile.edistribuzione.ui.activity.QuoteSimulatorListener;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DraftDeleteConfirmListener implements AcceptedListener{
    final QuoteSimulatorDraftsFragment fragment;
    final QuoteSimulatorDraftItemView draftItem;

    public DraftDeleteConfirmListener(QuoteSimulatorDraftsFragment fragment, QuoteSimulatorDraftItemView draftItem) {
        this.fragment = fragment;
        this.draftItem = draftItem;
    }

    @Override
    public void onAccepted() {
        // The listener is read when the dialog is accepted, not when this object is built, so a
        // later change is honoured; if it is null, accepting does nothing.
        QuoteSimulatorListener listener = fragment.quoteSimulatorListener;

        if (listener != null) {
            String draftID = draftItem.getDraftID();
            String date = draftItem.getDate();
            // A null date is sent as an empty string, so onDeleteClick never gets null for it.
            if (date == null) {
                date = "";
            }

            listener.onDeleteClick(draftID, date);
        }

    }
}
