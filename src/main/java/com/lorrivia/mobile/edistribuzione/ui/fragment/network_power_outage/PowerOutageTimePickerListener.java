package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * TimePickerDialog listener
 */
public final class PowerOutageTimePickerListener implements TimePickerDialog.OnTimeSetListener {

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
    public PowerOutageTimePickerListener(NetworkPowerOutageFirstPageFragment powerOutageFirstPageFragment, int i) {
        // index picks the callback for this picker: 0 is the start hour, and any other value is
        // the end hour.
        index = i;
        fragment = powerOutageFirstPageFragment;
    }

    /**
     * Gets called when the time is set into the TimePickerDialog
     * @param timePicker The picker associated with this listener.
     * @param hour The hour selected by the user
     * @param minute The minute selected by the user
     */
    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Only index 0 reaches onStartHourSet. Every other value, negatives included, falls to
        // onEndHourSet, so a third picker needs its own case before default.
        switch (index) {
            case 0:
                fragment.onStartHourSet(timePicker, hour, minute);
                break;
            default:
                fragment.onEndHourSet(timePicker, hour, minute);
                break;
        }
    }
}
