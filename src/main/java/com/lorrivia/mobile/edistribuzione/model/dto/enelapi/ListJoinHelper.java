/*
 * Static entry point that passes a builder, a list and a separator character straight to
 * StringHelper.appendListChar.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi;

import app.model.StringHelper;

import java.util.List;

public abstract class ListJoinHelper {

    public static String join(StringBuilder builder, List list, char ch) {
        return StringHelper.appendListChar(builder, list, ch);
    }
}
