/*
 * Relays NumberPicker value changes to MonthYearPickerFragment so that its OK button state is
 * recalculated; every mode value, 0 or otherwise, ends in the same updateOkButton call, so mode
 * only selects the switch branch.
 */
package com.lorrivia.mobile.edistribuzione.ui.customview;

import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {

    public final int mode;
    public final MonthYearPickerFragment owner;

    public PickerValueListener(MonthYearPickerFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch(mode) {
            case 0:
                owner.updateOkButton();
                break;
            default:
                owner.updateOkButton();
                break;
        }
    }
}
