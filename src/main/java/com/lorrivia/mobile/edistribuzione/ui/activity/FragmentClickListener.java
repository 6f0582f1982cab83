package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionThirdPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentInsertCodeFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentShoppingCartBottomFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinNoValido2Fragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinValidoFragment;

/**
 * One click listener shared by many screens. Each creator passes its own object with a fixed case
 * index, and onClick forwards to that owner's static handler with the owner and the clicked view.
 * Indices are positional: inserting or removing a case shifts every later index, so call sites
 * using higher numbers would then reach the wrong handler.
 */
public final class FragmentClickListener implements View.OnClickListener {
    // Selects which handler the click is routed to; target is cast to that handler's owner
    public final int caseIndex; @NonNull public final Object target;public FragmentClickListener(@NonNull Object target, int caseIndex) {this.caseIndex = caseIndex;this.target = target;}
           /**
            * Nothing checks the pairing of target and index at construction, because target is a
            * plain Object. A mismatch surfaces only here, as a ClassCastException on the first
            * click.
            */
           @java.lang.Override
           public final void onClick(View view) {
               // Each case routes to the click handler of the screen that creates this listener
               // with that index; each returns right after its call, so exactly one handler runs.
               switch (caseIndex) {
case 4: CollectiveConnectionThirdPageFragment.onGoHomeClicked((CollectiveConnectionThirdPageFragment)target,view);return;
case 7: EPaymentInsertCodeFragment.onSearchButtonClick((EPaymentInsertCodeFragment)target,view);return;
case 9: EPaymentShoppingCartBottomFragment.onPayButtonClick((EPaymentShoppingCartBottomFragment)target,view);return;
case 11: EpinNoValido2Fragment.onButtonClick((EpinNoValido2Fragment)target,view);return;
case 12: EpinValidoFragment.onButtonClick((EpinValidoFragment)target,view);return;
default: return;}    }}
