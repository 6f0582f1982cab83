/*
 * AcceptedListener that, once accepted, asks the FOC presenter's view to open the second FOC page
 * with the pod and practice code captured at construction.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class FocAcceptedListener implements AcceptedListener {

    /**
     * The view is fetched from this presenter when accepted, not when the listener is built.
     */
    final FOCPresenterImpl this$0;
    final String pod;
    final String practiceCode;

    @Override
    public void onAccepted() {
        this.this$0.getView().openFOCSecondPage(this.pod, this.practiceCode);
    }

    public FocAcceptedListener(FOCPresenterImpl presenter, String pod, String practiceCode) {
        super();
        this.this$0 = presenter;
        this.pod = pod;
        this.practiceCode = practiceCode;
    }
}
