package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

public final class GSETernaClickListener implements View.OnClickListener {
    // Selects which activity handler the click is routed to
    public final int caseIndex; @NonNull public final GSETernaActivity activity;public GSETernaClickListener(@NonNull GSETernaActivity activity, int caseIndex) {this.caseIndex = caseIndex;this.activity = activity;}
           @java.lang.Override
           public final void onClick(View view) {
               // Cases 0 to 3 map to fixed handlers; any other index, not only 4, falls through to
               // onProdottaClick, so an out-of-range index never throws here.
               switch (caseIndex) {case 0: activity.getPresenter().onShowGraphClick();return;
case 1: activity.getPresenter().onShowTableClick();return;
case 2: activity.getPresenter().onPrelevataClick();return;
case 3: activity.getPresenter().onImmessaClick();return;
default: activity.getPresenter().onProdottaClick();return;}    }}
