/*
 * A click listener tied to one string value; it selects or removes that value through static
 * fragment methods chosen by actionId.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;

public final class NoExistPhysicalActionListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final FullRegistrationNoExistPhysicalFragment fragment;
    /**
     * The value each click acts on; it is fixed when the listener is built.
     */
    public final String value;

    public NoExistPhysicalActionListener(FullRegistrationNoExistPhysicalFragment fullRegistrationNoExistPhysicalFragment, String str, int actionId) {
        this.actionId = actionId;
        this.fragment = fullRegistrationNoExistPhysicalFragment;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero actionId removes the value; 0 selects it.
        if (this.actionId != 0) {
            FullRegistrationNoExistPhysicalFragment.onRemoveClick(this.fragment, this.value, view);
        } else {
            FullRegistrationNoExistPhysicalFragment.onSelectClick(this.fragment, this.value, view);
        }
    }
}
