/*
 * Runs one of four click actions for OtherRequestsFirstPageFragment, changing its attachment
 * lists, adapter, views and request through the fragment's getters.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests;

import androidx.recyclerview.widget.RecyclerView;
import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView;

/**
 * Click listener that does what one of OtherRequestsFirstPageFragment's
 * click lambdas does, chosen by index.
 */
public final class OtherRequestsFirstPageClickListener
        implements android.view.View.OnClickListener {

    public final OtherRequestsFirstPageFragment fragment;
    public final int index;

    public OtherRequestsFirstPageClickListener(
            OtherRequestsFirstPageFragment fragment,
            int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View view) {
        // Indices 0, 1 and 2 go to plus, compilation help and go ahead. Every other value,
        // including negatives, runs the save button's code.
        switch (index) {
            case 0:
                // Takes the template whose position equals the number of attachments already
                // added, so each tap adds the next one in order: with 1 of 3 added, the template
                // at position 1 is copied.
                AttachmentListItemView next = fragment.getStaticAttachmentList().get(fragment.getMutableAttachmentList().size());
                // Copies the template's shown fields and leaves five constructor arguments null.
                fragment.getMutableAttachmentList().add(new AttachmentListItemView(next.getImage(), next.getName(), next.getAction(), next.isMandatory(), next.getUploadType(), next.getFileTypology(), null, null, next.getHide(), null, null, null));
                fragment.getAttachmentRecyclerViewAdapter().replace(fragment.getMutableAttachmentList());
                ((RecyclerView) fragment.requireView().findViewById(R.id.attachments_recycler_view)).setAdapter(fragment.getAttachmentRecyclerViewAdapter());
                // Once every template has been added, the plus view is hidden.
                if (fragment.getMutableAttachmentList().size() == fragment.getStaticAttachmentList().size()) {
                    fragment.requireView().findViewById(R.id.plusTV).setVisibility(android.view.View.GONE);
                }
                break;
            case 1:
                // State is saved before the listener gets the request; with no listener, the save
                // still runs.
                fragment.saveRequestState();
                if (fragment.getOtherRequestsListener() != null) fragment.getOtherRequestsListener().onCompilationHelpPress(fragment.getOtherRequestsRequest());
                break;
            case 2:
                // A request already in "Bozza" keeps that status; any other status becomes
                // "Inizializzata" before goAhead starts.
                if (!"Bozza".equals(fragment.getOtherRequestsRequest().getStatus())) {
                    fragment.getOtherRequestsRequest().setStatus("Inizializzata");
                }
                fragment.startAlgorithm("goAhead");
                break;
            default:
                // The status is forced to "Bozza" whatever it was before.
                fragment.getOtherRequestsRequest().setStatus("Bozza");
                fragment.startAlgorithm("save");
                break;
        }
    }
}
