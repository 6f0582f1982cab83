package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;
import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which handler the dialog click is routed to
    public final int caseIndex; public final Object target;public DialogClickListener(Object target, int caseIndex) {this.caseIndex = caseIndex;this.target = target;}
           @java.lang.Override
           public final void onClick(DialogInterface dialog, int which) {
               // target is cast per case: AcceptedListener for 1,
               // NegativeListener otherwise. A wrong pairing throws ClassCastException only when
               // the dialog is clicked.
               switch (caseIndex) {case 1: PopupDialogUtils.onAcceptClicked((AcceptedListener)target,dialog,which);return;
default: PopupDialogUtils.onNegativeClicked((NegativeListener)target,dialog,which);return;}    }}
