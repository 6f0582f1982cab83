package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests;

/**
 * Click listener that does what one of OtherRequestsSecondPageFragment's
 * click lambdas does, chosen by index.
 */
public final class OtherRequestsSecondPageClickListener
        implements android.view.View.OnClickListener {

    public final OtherRequestsSecondPageFragment fragment;
    public final int index;

    public OtherRequestsSecondPageClickListener(
            OtherRequestsSecondPageFragment fragment,
            int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View view) {
        // Only index 0 sends. Any other index, not only 1, runs the save button's code, so a wrong
        // index saves instead of failing.
        switch (index) {
            case 0:
                if (!"Bozza".equals(fragment.getOtherRequestsRequest().getStatus())) {
                    fragment.getOtherRequestsRequest().setStatus("Inizializzata");
                }
                fragment.startAlgorithm("send");
                break;
            default:
                fragment.getOtherRequestsRequest().setStatus("Bozza");
                fragment.startAlgorithm("save");
                break;
        }
    }
}
