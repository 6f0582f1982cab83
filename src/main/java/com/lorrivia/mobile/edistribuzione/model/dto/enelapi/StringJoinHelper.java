/*
 * Static pass-through that hands a builder, text and character to StringHelper.appendStringChar
 * unchanged.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi;

import app.model.StringHelper;

public abstract class StringJoinHelper {

    public static String join(StringBuilder builder, String text, char ch) {
        return StringHelper.appendStringChar(builder, text, ch);
    }
}
