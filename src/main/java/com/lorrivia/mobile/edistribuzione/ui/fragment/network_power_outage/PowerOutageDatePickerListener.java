package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * DatePickerDialog listener
 */
public final class PowerOutageDatePickerListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Index used to select the callback
     */
    public final int index;
    /**
     * Reference to the Fragment
     */
    public final NetworkPowerOutageFirstPageFragment fragment;

    /**
     * Constructor
     * @param powerOutageFirstPageFragment
     * @param i
     */
    public PowerOutageDatePickerListener(NetworkPowerOutageFirstPageFragment powerOutageFirstPageFragment, int i) {
        // Fragment and index are fixed at construction, so each date picker needs its own listener
        // instance.
        index = i;
        fragment = powerOutageFirstPageFragment;
    }

    /**
     * Gets called when the date is set into the DatePickerDialog
     * @param datePicker The picker associated with this listener.
     * @param year The year number selected by the user
     * @param month The month number selected, 0 indexed
     * @param day The day of month selected by the user
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // month arrives 0-indexed and is passed on unchanged. Only index 0 reaches onStartDateSet,
        // and every other value goes to onEndDateSet.
        switch (index) {
            case 0:
                fragment.onStartDateSet(datePicker, year, month, day);
                break;
            default:
                fragment.onEndDateSet(datePicker, year, month, day);
                break;
        }
    }
}
