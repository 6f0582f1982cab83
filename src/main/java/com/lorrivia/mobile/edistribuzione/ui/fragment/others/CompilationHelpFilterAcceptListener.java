/*
 * Adapts the AcceptedListener callback to goPreviousStep on the fragment captured at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * Returns to the previous step once the user accepts.
 */
public final class CompilationHelpFilterAcceptListener implements AcceptedListener {
    final CompilationHelpFilterFragment fragment;

    public CompilationHelpFilterAcceptListener(CompilationHelpFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccepted() {
        // Acts on the stored fragment, with no check that it is still attached.
        fragment.goPreviousStep();
    }
}
