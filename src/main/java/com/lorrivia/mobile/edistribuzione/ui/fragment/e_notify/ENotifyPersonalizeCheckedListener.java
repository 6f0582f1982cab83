package com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify;

import android.widget.CompoundButton;

/**
 * One listener type for the three notification channel toggles: 0 is email, 1 is SMS, anything
 * else Telegram.
 */
public final class ENotifyPersonalizeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ENotifyPersonalizeFragment owner;
    public final int selector;

    public ENotifyPersonalizeCheckedListener(ENotifyPersonalizeFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each toggle needs its own instance, since the selector cannot change after construction.
        switch (selector) {
            case 0:
                ENotifyPersonalizeFragment.onEmailCheckedChanged(owner, compoundButton, isChecked);
                break;
            case 1:
                ENotifyPersonalizeFragment.onSmsCheckedChanged(owner, compoundButton, isChecked);
                break;
            default:
                ENotifyPersonalizeFragment.onTelegramCheckedChanged(owner, compoundButton, isChecked);
                break;
        }
    }
}
