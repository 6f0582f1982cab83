/*
 * Date format for the Italian locale whose time part is always the literal text 00:00:00.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ItalianDateFormat extends SimpleDateFormat {

    public ItalianDateFormat() {
        super("dd/MM/yyyy 00:00:00", Locale.ITALY);
    }
}
