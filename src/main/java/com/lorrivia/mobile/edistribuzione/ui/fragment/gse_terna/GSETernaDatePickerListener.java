/*
 * Sends a date picked in a DatePickerDialog to one of three fragments, chosen by mode. The single
 * field is held as a BaseFragment and cast to the type that each mode expects.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.UserDataProfileFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsFirstPageFragment;

public final class GSETernaDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final BaseFragment fragment;

    /**
     * The mode has to match the fragment's real class: for example, mode 0 with a
     * UserDataProfileFragment throws ClassCastException when a date is picked.
     */
    public GSETernaDatePickerListener(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.fragment = baseFragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                ((GSETernaSelectDateFragment) this.fragment).getPresenter().updateDate(i, i2);
                return;
            case 1:
                // Mode 1 passes the picker and all three values to the companion's birth-date
                // handler.
                UserDataProfileFragment.Companion.onBornDateSet((UserDataProfileFragment) this.fragment, datePicker, i, i2, i3);
                return;
            default:
                ((RequestTracedImplantsFirstPageFragment) this.fragment).onDateSet(datePicker, i, i2, i3);
                return;
        }
    }
}
