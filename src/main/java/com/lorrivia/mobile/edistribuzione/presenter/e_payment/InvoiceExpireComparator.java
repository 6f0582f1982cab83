/*
 * Orders invoices by their expiry date strings, comparing the strings themselves rather than
 * parsed dates.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment;

import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class InvoiceExpireComparator implements Comparator<InvoiceItemView> {
    @Override
    public final int compare(InvoiceItemView expireDateA, InvoiceItemView expireDateB) {
        // Kotlin's compareValues sorts a null string before any non-null one.
        return ComparisonsKt.compareValues(expireDateA.getExpireStringDate(), expireDateB.getExpireStringDate());
    }
}
