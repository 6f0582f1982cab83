package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

/**
 * Toggles the verify button of an EpinVerificationFragment as the user types, showing it only
 * while the text length is exactly five. Of the TextWatcher callbacks, only onTextChanged does any
 * work.
 */
public final class EpinVerificationTextWatcher implements TextWatcher {
    /**
     * Queried through getView on each change, so the watcher must not outlive the fragment's view.
     */
    final EpinVerificationFragment fragment;

    public EpinVerificationTextWatcher(EpinVerificationFragment epinVerificationFragment) {
        this.fragment = epinVerificationFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    /**
     * Nothing is needed before the change, because the decision is made from the text that
     * onTextChanged receives.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Button button;
        // When the sequence is null, the current visibility is kept unchanged.
        if (charSequence != null) {
            int visibility;
            // The verify button is shown only once five characters have been entered
            if (charSequence.length() == 5) {
                button = (Button) this.fragment.getView().findViewById(ViewIdentifiers.bt_verifica);
                visibility = View.VISIBLE;
            } else {
                button = (Button) this.fragment.getView().findViewById(ViewIdentifiers.bt_verifica);
                visibility = View.GONE;
            }
            // Both branches look up the same button, so only the visibility value differs between
            // them.
            button.setVisibility(visibility);
        }
    }
}
