/*
 * Builds hour:minute text for time picker values, padding each part below ten with a leading zero.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public final class TimeFormatter {

    public static final TimeFormatter INSTANCE = new TimeFormatter();

    private TimeFormatter() {
    }

    public final StringBuilder formatTimePickerDate(int hour, int minutes) {
        StringBuilder splitterDate = new StringBuilder();

        // For example, hour 9 and minutes 5 give "09:05", and 14 and 30 give "14:30".
        String hourValue = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minutesValue = minutes < 10 ? "0" + minutes : String.valueOf(minutes);

        return splitterDate.append(hourValue).append(":").append(minutesValue);
    }
}
