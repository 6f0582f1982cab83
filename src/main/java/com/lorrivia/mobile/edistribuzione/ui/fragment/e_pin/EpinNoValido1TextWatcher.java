/*
 * Shows the verify button of an EpinNoValido1Fragment while exactly five characters are in the
 * watched text, and hides it otherwise. Only onTextChanged acts; the before and after callbacks
 * are left empty.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

public final class EpinNoValido1TextWatcher implements TextWatcher {
    /**
     * Read on every keystroke, so the fragment's view must exist whenever the watched field can
     * change.
     */
    final EpinNoValido1Fragment fragment;

    public EpinNoValido1TextWatcher(EpinNoValido1Fragment epinNoValido1Fragment) {
        this.fragment = epinNoValido1Fragment;
    }

    /**
     * Left empty because the visibility decision needs only the new text, which onTextChanged
     * already receives.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Button button;
        // A null sequence leaves the button as it was rather than hiding it.
        if (charSequence != null) {
            // Equality, not a minimum, decides: "1234" gives GONE, "12345" gives VISIBLE, and
            // "123456" gives GONE again.
            int visibility;
            // The verify button is shown only once five characters have been entered
            if (charSequence.length() == 5) {
                // The button is looked up again on each change rather than held, so a recreated
                // view is picked up without extra wiring.
                button = (Button) this.fragment.getView().findViewById(ViewIdentifiers.bt_verifica);
                visibility = View.VISIBLE;
            } else {
                button = (Button) this.fragment.getView().findViewById(ViewIdentifiers.bt_verifica);
                visibility = View.GONE;
            }
            button.setVisibility(visibility);
        }
    }
}
