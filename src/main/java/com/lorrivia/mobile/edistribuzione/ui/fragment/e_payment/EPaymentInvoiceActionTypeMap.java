/*
 * Maps InvoiceActionType ordinals to switch case numbers: OPEN to 1, ADD to 2, DOWNLOAD to 3; any
 * other constant is left at 0.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment;

import com.lorrivia.mobile.edistribuzione.model.InvoiceActionType;

public abstract class EPaymentInvoiceActionTypeMap {
    public static final int[] $EnumSwitchMapping$0 = new int[InvoiceActionType.values().length];

    static {
        $EnumSwitchMapping$0[InvoiceActionType.OPEN.ordinal()] = 1;
        $EnumSwitchMapping$0[InvoiceActionType.ADD.ordinal()] = 2;
        $EnumSwitchMapping$0[InvoiceActionType.DOWNLOAD.ordinal()] = 3;
    }
}
